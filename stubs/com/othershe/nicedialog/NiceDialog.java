// Stand-in for NiceDialog (com.othershe.nicedialog): the entry point of the dialog builder.
package com.othershe.nicedialog;

public class NiceDialog extends BaseNiceDialog {
    public static NiceDialog init() {
        return new NiceDialog();
    }
}
