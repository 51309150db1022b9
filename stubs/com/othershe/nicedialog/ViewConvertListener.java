// Stand-in for NiceDialog's ViewConvertListener (com.othershe.nicedialog): binds the dialog's views.
package com.othershe.nicedialog;

public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
