package com.lorvirex.share;

/**
 * Why a share failed, as the share app reported it.
 */
public class ErrorInfo {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return String.valueOf(errorMessage);
    }
}
