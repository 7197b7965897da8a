// Stand-in for the XPopup library (not served by the registry): only the members the project calls.
package com.lxj.xpopup;

import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    public static class Builder {
        /** The options the popup is shown with. */
        public final PopupInfo a = new PopupInfo();
    }
}
