package com.lanveto;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * RemoveEntireInstall
 *
 * This custom code action will completely remove the install location when the
 * uninstaller is run.
 */
public class RemoveEntireInstall extends CustomCodeAction {
    public String getInstallStatusMessage() {
        // Install does nothing, so it has no status message.
        return null;
    }
    
    public String getUninstallStatusMessage() {
        return "Deleting the entire installation directory";
    }

    public void install(InstallerProxy ip) throws InstallException {
    }

    public void uninstall(UninstallerProxy ip) throws InstallException {
        /* Make sure we clean up the last of the install */ 
        SystemUtilService systemUtilService = (SystemUtilService)ip.getService(SystemUtilService.class);
        String installLoc = ip.substitute("$USER_INSTALL_DIR$");
        try {
            // Deletion is deferred until the uninstaller exits rather than done now.
            systemUtilService.deleteDirectoryOnExit(installLoc,true);
        }
        catch (ServiceException e){
            // A failure is only printed; the uninstall still completes without an
            // InstallException.
            e.printStackTrace();
        }
    }
}
