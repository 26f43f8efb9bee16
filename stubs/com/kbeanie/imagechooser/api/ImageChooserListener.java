// A small working replacement for the kbeanie image chooser library (ImageChooserListener), written
// for this project.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
