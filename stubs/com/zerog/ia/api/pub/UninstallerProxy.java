// Stand-in for the installer's API: the running uninstall as a custom code action sees it.
package com.zerog.ia.api.pub;

import java.util.Map;

public class UninstallerProxy extends InstallerProxy {
    public UninstallerProxy(Map<String, String> variables) {
        super(variables);
    }
}
