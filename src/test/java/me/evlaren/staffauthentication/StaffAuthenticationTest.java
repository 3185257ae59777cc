/*
 * Each test plays console lines through StubServer and compares the printed text, or the files
 * left in the plugin folder, with what it expects. Every call to run builds a new server on the
 * same temporary folder, so a later run in one test sees files an earlier run saved. A join line
 * grants only the permissions listed after the name.
 */
package me.evlaren.staffauthentication;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.StubServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StaffAuthenticationTest {

    /**
     * Ends in the separator so a test can append its next line straight after it.
     */
    private static final String JOIN = "join Ed authentication.staff|";
    /**
     * Expected replies to Ed as a new player, after a successful /setpin, and when he returns as a
     * registered player.
     */
    private static final String NEW = "[Ed] §cYou have not registered yet, /setpin <pin>\n";
    private static final String REGISTERED = "[Ed] §aYou have registered your account.\n";
    private static final String LOGIN = "[Ed] §cPlease login, /pin <pin>\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Starts the plug-in on a server stand-in, plays the lines split at '|' and returns what it printed.
    private String run(final String lines) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final StubServer server = new StubServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        for (String line : lines.split("\\|")) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    private String read(final String name) throws Exception {
        return new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/StaffAuthentication/" + name)));
    }

    @Test
    public void start() throws Exception {
        run("join Bob");
        // Bob lacks the staff permission, yet both files are written: config.yml with the minimum
        // pin length and an empty users.yml.
        assertEquals("min-pin-length: 4\n", read("config.yml"));
        assertEquals("", read("users.yml"));
    }

    @Test
    public void stopAndStart() throws Exception {
        run(JOIN + "Ed /setpin 1234|stop");
        // After stop, users.yml keys Ed's pin by the UUID StubPlayer derives from his name, and
        // the next run asks Ed to log in and accepts that pin.
        assertEquals("Users: {b5730d95-d519-3d6d-8764-250de4096d2b: '1234'}\n", read("users.yml"));
        assertEquals(LOGIN + "[Ed] §aYou have logged in.\n", run(JOIN + "Ed /pin 1234"));
    }

    @Test
    public void setPin() throws Exception {
        // The console is refused as not a player and Bob for lacking permission; 123 is one short
        // of min-pin-length 4, 1234 registers Ed, and repeating it is refused.
        assertEquals("§cOnly a player can execute this command.\n[Bob] §cNo permission.\n" + NEW
                + "[Ed] §cUsage: /setpin <pin>\n[Ed] §cYour pin must be at least 4 characters.\n" + REGISTERED
                + "[Ed] §cYou are already registered.\n", run("/setpin 1234|join Bob|Bob /setpin 1234|" + JOIN
                + "Ed /setpin|Ed /setpin 123|Ed /setpin 1234|Ed /setpin 1234"));
    }

    @Test
    public void pin() throws Exception {
        // Registering also logs Ed in, so the final /pin 1234 is refused.
        assertEquals(NEW + "[Ed] §cUsage: /pin <id>\n[Ed] §cYou must set a pin, /setpin <pin>\n" + REGISTERED
                + "[Ed] §cYou are already logged in.\n",
                run(JOIN + "Ed /pin|Ed /pin 1234|Ed /setpin 1234|Ed /pin 1234"));
    }

    @Test
    public void adminReset() throws Exception {
        // The reset names 'ed' in lower case and still finds Ed, because players are looked up
        // without case; Ed is kicked and must then use 5678.
        assertEquals("[Ann] §cUsage: /authentication setpin <player> <pin>\n[Ann] §cNo player found.\n"
                + NEW + "[Ann] §cThat player is not registered.\n" + REGISTERED + "Ed left: Authentication Reset\n"
                + "[Ann] §aYou have reset player 'Ed'.\n" + LOGIN + "[Ed] §aYou have logged in.\n",
                run("join Ann authentication.admin|Ann /authentication|Ann /authentication setpin Ed 5678|" + JOIN
                + "Ann /authentication setpin Ed 5678|Ed /setpin 1234|Ann /authentication setpin ed 5678|" + JOIN + "Ed /pin 5678"));
    }

    @Test
    public void join() throws Exception {
        assertEquals(NEW, run("join Bob|" + JOIN));
    }

    @Test
    public void quit() throws Exception {
        // Quitting drops the logged-in state, so Ed must log in again and the wrong pin 9999 is
        // refused.
        assertEquals(NEW + REGISTERED + "Ed left: quit\n" + LOGIN + "[Ed] §cInvalid pin.\n",
                run(JOIN + "Ed /setpin 1234|quit Ed|" + JOIN + "Ed /pin 9999"));
    }

    @Test
    public void move() throws Exception {
        // Ed starts at 0.5, 0.5; the move to 0.7, 0.2 stays in block 0, 0 and goes through, while
        // the move to block 3, 0 is undone until he registers.
        assertEquals("Bob stands at 3.0 64.0 0.0\n" + NEW + "Ed stands at 0.7 64.0 0.2\nEd stands at 0.7 64.0 0.2\n"
                + REGISTERED + "Ed stands at 3.0 64.0 0.0\n", run("join Bob|move Bob 3 64 0|" + JOIN
                + "move Ed 0.7 64 0.2|move Ed 3 64 0|Ed /setpin 1234|move Ed 3 64 0"));
    }

    @Test
    public void commands() throws Exception {
        // Before registering, /authentication prints nothing; afterwards it reaches the command
        // and fails for lacking the admin permission.
        assertEquals(NEW + REGISTERED + "[Ed] §cNo permission.\n",
                run(JOIN + "Ed /authentication|Ed /setpin 1234|Ed /authentication"));
    }

}
