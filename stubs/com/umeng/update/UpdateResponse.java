// A stand-in for the Umeng update SDK (the answer of an update check), written for this project.
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;

    public UpdateResponse() {
    }
}
