// Stand-in for the installer program: runs the named custom code actions in install or uninstall
// mode with the given installer variables, and exits as the installer would.
package host;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.UninstallerProxy;
import java.util.HashMap;
import java.util.Map;

public class Installer {
    /** Usage: install|uninstall CLASS... [NAME=VALUE...] */
    public static void main(String[] args) throws Exception {
        boolean install = args[0].equals("install");
        Map<String, String> variables = new HashMap<>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if (equals > 0) {
                variables.put(arg.substring(0, equals), arg.substring(equals + 1));
            }
        }
        UninstallerProxy proxy = new UninstallerProxy(variables);
        for (int i = 1; i < args.length && args[i].indexOf('=') < 0; i++) {
            CustomCodeAction action = (CustomCodeAction) Class.forName(args[i]).getDeclaredConstructor().newInstance();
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
    }
}
