/*
 * Lets a test read the status an action passes to System.exit without the JVM ending. exitStatusOf
 * installs a permissive SecurityManager whose checkExit throws Exit, runs the action, turns a
 * caught Exit into its status, and always removes the manager again.
 */
package testsupport;

import java.security.Permission;

/**
 * Stops System.exit inside a test: while installed, the call throws {@link Exit} instead of ending
 * the JVM. Every other permission is granted.
 */
public final class ExitGuard {

    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private ExitGuard() {
    }

    /**
     * Runs the action and returns the status it passed to System.exit, or null when it didn't exit.
     */
    public static Integer exitStatusOf(Runnable action) {
        // The empty checkPermission overrides grant everything, which also lets the finally block
        // remove this manager; only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (Exit e) {
            // An Exit that the action catches itself, or one thrown on another thread, never
            // reaches this catch.
            return e.status;
        } finally {
            System.setSecurityManager(null);
        }
    }
}
