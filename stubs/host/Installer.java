// Stand-in for the installer program: loads the named custom code actions, runs them in install or
// uninstall mode with the given installer variables, and exits as the installer would.
package host;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.UninstallerProxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Installer {
    /** Usage: install|uninstall CLASS... [NAME=VALUE...] */
    public static void main(String[] args) throws Exception {
        boolean install = args[0].equals("install");
        Map<String, String> variables = new HashMap<>();
        List<String> actions = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            int equals = args[i].indexOf('=');
            if (equals > 0) {
                variables.put(args[i].substring(0, equals), args[i].substring(equals + 1));
            } else {
                actions.add(args[i]);
            }
        }
        UninstallerProxy proxy = new UninstallerProxy(variables);
        for (String name : actions) {
            CustomCodeAction action = (CustomCodeAction) Class.forName(name).getDeclaredConstructor().newInstance();
            String message = install ? action.getInstallStatusMessage() : action.getUninstallStatusMessage();
            if (message != null && !message.isEmpty()) {
                System.out.println(message);
            }
            if (install) {
                action.install(proxy);
            } else {
                action.uninstall(proxy);
            }
            if (proxy.getAbortCode() != null) {
                System.out.println("Installation aborted with exit code " + proxy.getAbortCode());
                System.exit(proxy.getAbortCode());
            }
        }
        System.exit(0);
    }
}
