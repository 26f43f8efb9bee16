// A small working replacement for the kbeanie image chooser library (ChosenImage: the picked or shot
// image as a file, with two scaled copies), written for this project.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private String filePathOriginal;
    private String fileThumbnail;
    private String fileThumbnailSmall;

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public void setFilePathOriginal(String path) {
        filePathOriginal = path;
    }

    /** A copy scaled to at most 400 px a side (the original when it could not be decoded). */
    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public void setFileThumbnail(String path) {
        fileThumbnail = path;
    }

    /** A copy scaled to at most 100 px a side (the original when it could not be decoded). */
    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    public void setFileThumbnailSmall(String path) {
        fileThumbnailSmall = path;
    }

    public String getExtension() {
        if (filePathOriginal == null) {
            return null;
        }
        int dot = filePathOriginal.lastIndexOf('.');
        return dot < 0 ? "" : filePathOriginal.substring(dot + 1);
    }

    @Override
    public String toString() {
        return "ChosenImage{" + filePathOriginal + ", " + fileThumbnail + ", " + fileThumbnailSmall + "}";
    }
}
