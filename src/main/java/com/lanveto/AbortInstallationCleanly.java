package com.lanveto;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Stops the installer when run as an install step; the uninstall step does nothing.
 */
public class AbortInstallationCleanly extends CustomCodeAction{

    /**
     * Aborts the installation normally, with an exit code that
     * signals no error.
     */
     public void install(InstallerProxy ip) throws InstallException {
        ip.abortInstallation(0/*no error*/); 
    }
    /**
     * Nothing to undo, since install only ends the run.
     */
    public void uninstall(UninstallerProxy ip) throws InstallException {
    } 
    public String getInstallStatusMessage() {
        return "Aborting installation";
    }
    public String getUninstallStatusMessage() {
        return "";
    }
}
