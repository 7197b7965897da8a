// Stand-in for the XPopup library (not served by the registry): only the members the project calls.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether a tap outside dismisses the popup. */
    public Boolean a = Boolean.TRUE;
    /** Whether the popup is destroyed when dismissed. */
    public Boolean b = Boolean.FALSE;
}
