// Stand-in for the installer's Windows registry service: keeps each key as a folder under the folder
// that the system property "registry" names (default "registry").
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class Win32RegistryService {
    private static final String[] ROOTS = {
        null, "HKEY_CLASSES_ROOT", "HKEY_CURRENT_CONFIG", "HKEY_CURRENT_USER", "HKEY_LOCAL_MACHINE", "HKEY_USERS"
    };

    private static File key(int root, String keyPath) {
        return new File(new File(System.getProperty("registry", "registry"), ROOTS[root]), keyPath.replace('\\', '/'));
    }

    public boolean keyExists(int root, String keyPath) throws ServiceException {
        return key(root, keyPath).isDirectory();
    }

    public void deleteKey(int root, String parentKeyPath, String subKeyName, boolean recursive)
            throws ServiceException {
        Path key = new File(key(root, parentKeyPath), subKeyName).toPath();
        try (Stream<Path> keys = recursive ? Files.walk(key) : Stream.of(key)) {
            for (Path each : (Iterable<Path>) keys.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(each);
            }
        } catch (IOException e) {
            throw new ServiceException("cannot delete " + key + ": " + e);
        }
    }
}
