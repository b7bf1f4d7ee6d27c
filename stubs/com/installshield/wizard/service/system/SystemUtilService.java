// Stand-in for the installer's system utility service.
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public class SystemUtilService {
    /** Deletes the folder dir when the program exits: with all in it when recursive, else only if empty. */
    public void deleteDirectoryOnExit(String dir, boolean recursive) throws ServiceException {
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            throw new ServiceException("not a folder: " + dir);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Stream<Path> files = recursive ? Files.walk(folder.toPath()) : Stream.of(folder.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
}
