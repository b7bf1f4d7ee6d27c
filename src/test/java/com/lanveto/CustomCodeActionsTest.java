/*
 * Runs each custom code action in a separate Java process through host.Installer and checks that
 * process's exit code, its printed output and the folders it leaves behind. The child process gets
 * the JUnit temporary folder as its "registry" property, so a registry key such as
 * HKEY_CURRENT_USER\Software\Foo is a folder of that path under the temporary folder. The folder
 * helper prepares those keys and install folders before each run.
 */
package com.lanveto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomCodeActionsTest {
    @TempDir
    File dir;

    /** Runs host.Installer as its own process: its exit code, a newline, its output. */
    private String installer(String... args) throws Exception {
        // Passing -Dregistry points the child's registry service at this test's temporary folder
        // instead of the default "registry" folder.
        List<String> command = new ArrayList<>(List.of("java", "-Dregistry=" + dir, "host.Installer"));
        command.addAll(List.of(args));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        // With no -cp option, the java command reads CLASSPATH, so the child finds the same test
        // and stub classes as this JVM.
        builder.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        Process process = builder.start();
        // All output is read before waitFor, so the child cannot block on a full output pipe.
        String output = new String(process.getInputStream().readAllBytes());
        return process.waitFor() + "\n" + output;
    }

    private File folder(String path) {
        File folder = new File(dir, path);
        folder.mkdirs();
        return folder;
    }

    @Test
    void abortInstallationCleanlyEndsTheInstallWithNoError() throws Exception {
        assertEquals("0\nAborting installation\nInstallation aborted with exit code 0\n",
                installer("install", "com.lanveto.AbortInstallationCleanly"));
    }

    @Test
    void deleteRegKeyDeletesTheNamedKey() throws Exception {
        File key = folder("HKEY_CURRENT_USER/Software/Foo");
        installer("install", "com.lanveto.DeleteRegKey", "DELETE_REGISTRY_KEY_PATH=HKEY_CURRENT_USER\\Software\\Foo");
        assertFalse(key.exists());
        // Only the named key goes, and its parent key Software stays.
        assertTrue(key.getParentFile().isDirectory());
    }

    @Test
    void deleteRegKeyLeavesAloneWhatItsChecksReject() throws Exception {
        File[] keys = {folder("HKEY_CURRENT_USER/Software/Foo/Bar"), folder("HKEY_USERS/Foo")};
        // Each path should be refused: a lowercase root name, the HKEY_USERS root, and a key that
        // still holds the subkey Bar.
        for (String path : new String[] {"hkey_current_user\\Software\\Foo\\Bar", "HKEY_USERS\\Foo",
                "HKEY_CURRENT_USER\\Software\\Foo"}) {
            assertEquals("0\nDeleting a key in the Windows registry\n",
                    installer("install", "com.lanveto.DeleteRegKey", "DELETE_REGISTRY_KEY_PATH=" + path));
        }
        assertTrue(keys[0].isDirectory() && keys[1].isDirectory());
    }

    @Test
    void removeEntireInstallDeletesTheFolderWhenTheUninstallerExits() throws Exception {
        // The install folder holds a subfolder and a file, so only a recursive delete removes it.
        File install = folder("app/lib").getParentFile();
        new File(install, "app.jar").createNewFile();
        installer("uninstall", "com.lanveto.RemoveEntireInstall", "USER_INSTALL_DIR=" + install);
        // installer waits for the child to exit, so any delete done as the child shuts down has
        // already run.
        assertFalse(install.exists());
    }

    @Test
    void removeEntireInstallOfNoFolderStillEndsTheUninstall() throws Exception {
        // The folder "no" does not exist. Output after the status message starts with
        // com.installshield, the package of ServiceException, yet the exit code stays 0.
        assertTrue(installer("uninstall", "com.lanveto.RemoveEntireInstall", "USER_INSTALL_DIR=" + dir + "/no")
                .startsWith("0\nDeleting the entire installation directory\ncom.installshield"));
    }
}
