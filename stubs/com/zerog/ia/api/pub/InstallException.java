// Stand-in for the installer's API: the error a custom code action may end with.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
}
