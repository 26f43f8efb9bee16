// Stand-in for the easemob IM SDK, written for this project: checked error of the IM calls.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private static final long serialVersionUID = 1L;

    public EaseMobException() {
        super();
    }

    public EaseMobException(String message) {
        super(message);
    }
}
