// A small working replacement for the kbeanie image chooser library (its request types, which are
// also the request codes of the activities it starts), written for this project.
package com.kbeanie.imagechooser.api;

public final class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private ChooserType() {
    }
}
