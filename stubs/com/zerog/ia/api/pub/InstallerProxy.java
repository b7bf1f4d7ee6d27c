// Stand-in for the installer's API: the running install as a custom code action sees it.
package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {
    private final Map<String, String> variables;
    private Integer abortCode;

    public InstallerProxy(Map<String, String> variables) {
        this.variables = variables;
    }

    /** Replaces each $NAME$ with the installer variable NAME; unknown names stay. */
    public String substitute(String text) {
        return Pattern.compile("\\$(\\w+)\\$").matcher(text).replaceAll(
                m -> Matcher.quoteReplacement(variables.getOrDefault(m.group(1), m.group())));
    }

    public Object getService(Class<?> service) {
        try {
            return service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Ends the install with this exit code once the running action returns. */
    public void abortInstallation(int exitCode) {
        abortCode = exitCode;
    }

    public Integer getAbortCode() {
        return abortCode;
    }
}
