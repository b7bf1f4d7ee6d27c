/*
 * Deletes one Windows registry key during installation, reading its full path from the installer
 * variable DELETE_REGISTRY_KEY_PATH. The path is split at its first and last backslash into a hive
 * name, a parent path and a key name, and the hive name is mapped to an integer root passed to the
 * registry service. The key is deleted non-recursively and only if it exists, while malformed
 * paths, unknown hives and service errors end the action silently.
 */
package com.lanveto;

import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeleteRegKey extends CustomCodeAction{

   /**
    * The 'install' method deletes the registry key.
    */
   public void install(InstallerProxy ip) throws InstallException{

      Win32RegistryService regService = (Win32RegistryService)ip.getService(Win32RegistryService.class);

      String subKeyPath = ip.substitute("$DELETE_REGISTRY_KEY_PATH$" );

      int indexOfFirstSlash = subKeyPath.indexOf('\\');
      int indexOfLastSlash  = subKeyPath.lastIndexOf('\\');
      // Requires a non-empty hive, a non-empty parent path and a non-empty key name, so a path
      // with one backslash fails because the first and last backslash coincide; for example,
      // "HKEY_CURRENT_USER\Software\Foo" has backslashes at 17 and 26, giving hive
      // "HKEY_CURRENT_USER", parent "Software" and name "Foo".
      if(       indexOfFirstSlash > 0
             && indexOfFirstSlash < (subKeyPath.length() - 1)
             && indexOfLastSlash > 1
             && indexOfLastSlash < (subKeyPath.length() - 1)
             && indexOfLastSlash > indexOfFirstSlash + 1
      ){
         /* parse rootKeyString, keyPath, and keyName   */
         String rootKeyString = subKeyPath.substring(
                                   0,
                                   indexOfFirstSlash
                                );
         // The existence check takes the whole path below the hive, while deleteKey takes the
         // parent path and the key name separately.
         String afterRootKey = subKeyPath.substring(
                                   indexOfFirstSlash + 1
                                );
         String keyPath = subKeyPath.substring(
                             indexOfFirstSlash + 1,
                             indexOfLastSlash
                          );
         String keyName = subKeyPath.substring(
                             indexOfLastSlash + 1
                          );

         /* assign rootKey */
         int rootKey = 0;
         if (rootKeyString.equals("HKEY_CLASSES_ROOT"))
         {
            rootKey = 1;
         }
         else if (rootKeyString.equals("HKEY_CURRENT_CONFIG"))
         {
            rootKey = 2;
         }
         else if (rootKeyString.equals("HKEY_CURRENT_USER"))
         {
            rootKey = 3;
         }
         else if (rootKeyString.equals("HKEY_LOCAL_MACHINE"))
         {
            rootKey = 4;
         }
         else if (rootKeyString.equals("HKEY_USERS"))
         {
            rootKey = 5;
         }
         else
         {
            // Hive names are matched case-sensitively, and any other name skips the deletion.
            return; // root key string not parsed
         }

         try {
            if( regService.keyExists( rootKey, afterRootKey )){
               regService.deleteKey(
                                   /* int root              */ rootKey,
                                   /* String parentKeyPath  */ keyPath,
                                   /* String subKeyName     */ keyName,
                                   /* boolean recursive     */ false
                                  );
               //we return after deleting succeeds
               return;
            }
         }
         catch( ServiceException se ){
             // ignore the ServiceException
         }
      }   
   }
   /**
    * Uninstall does nothing, so a deleted key is not restored.
    */
   public void uninstall(UninstallerProxy up) throws InstallException{}
   public String getInstallStatusMessage() {
      return "Deleting a key in the Windows registry";
   }
   public String getUninstallStatusMessage() {
      return "";
   }
}
