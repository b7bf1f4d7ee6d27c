// Stand-in for the installer's API: the error an installer service reports.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
