/*
 * Drives the vote plug-in through the stub Server and checks the printed text and the written
 * config.yml. Console and player lines reach the plug-in's commands, and ticks run its scheduled
 * tasks. Each test gets a fresh temporary plugins folder, and run returns only the output of its
 * own call.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AbstimmungTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Server server;

	// Runs the lines, then the ticks, and returns what the server printed meanwhile.
	private String run(int ticks, String... lines) throws Exception {
		bytes.reset();
		// The server is built once per test because JUnit makes a new instance for each test. Its
		// constructor enables the plug-in, which writes config.yml, so even run(0) leaves the
		// default file behind.
		if (server == null) {
			server = new Server(new PrintStream(bytes, true, "UTF-8"), plugins.getRoot());
		}
		for (String line : lines) {
			server.dispatch(line);
		}
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		return bytes.toString("UTF-8");
	}

	private Path config() {
		return plugins.getRoot().toPath().resolve("Abstimmung/config.yml");
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		assertTrue(run(0).contains("Erfolgreich geladen"));
		String written = new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
		assertTrue(written.contains("Delay: 10") && written.contains("Timer: s") && written.contains("Mod2: Erzsucher"));
	}

	@Test
	public void goStartsAVoteThatEndsAfterTheDelay() throws Exception {
		assertTrue(run(0, "/go").contains("CONSOLE: §7[§6Umfrage§7]§f Das darf nur ein Spieler!"));
		assertTrue(run(0, "Anna /go").contains("Anna: Dazu hast du keine berechtigung!"));
		// /op lets Anna pass hasPermission, and the upper-case /GO checks that labels match
		// ignoring case.
		String started = run(0, "/op Anna", "Anna /GO");
		assertTrue(started.contains("installieren?") && started.contains("Baumfäller") && started.contains("Luftschiffe"));
		assertTrue(run(0, "Anna /go").contains("Warte bitte"));
		// 200 ticks is Delay 10 with Timer s at 20 ticks a second, so tick 199 prints no end and
		// tick 200 does.
		assertFalse(run(199).contains("beendet"));
		assertTrue(run(1).contains("beendet"));
		assertTrue(run(0, "Anna /go").contains("endet in"));
	}

	@Test
	public void eachPlayerVotesOncePerVote() throws Exception {
		assertTrue(run(0, "Ben /1").contains("Ben: §7[§6Umfrage§7]§f §cEs läuft derzeit keine abstimmung!"));
		String votes = run(0, "/op Anna", "Anna /go", "Ben /1", "Carl /2", "Dora /3", "Ben /3", "/2");
		// Only Ben's second vote is refused: one occurrence splits the output into two pieces, and
		// 2 − 1 = 1.
		assertEquals(1, votes.split("bereits abgestimmt").length - 1);
		assertTrue(votes.contains("CONSOLE: §7[§6Umfrage§7]§f Das darf nur ein Spieler!"));
		String counts = run(200);
		// Ben's /3 was refused, so each of the three options counts exactly one vote.
		assertTrue(counts.contains("Baumfäller: §7§l1") && counts.contains("Erzsucher: §7§l1") && counts.contains("Luftschiffe: §7§l1"));
		assertTrue(run(0, "Ben /1").contains("keine abstimmung"));
	}

	@Test
	public void reReloadsTheConfig() throws Exception {
		run(0);
		String edited = new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
		Files.write(config(), edited.replace("Erzsucher", "Zauberstab").replace("Timer: s", "Timer: m").getBytes(StandardCharsets.UTF_8));
		assertTrue(run(0, "/re").contains("Das darf nur ein Spieler!"));
		assertTrue(run(0, "Anna /re").contains("Anna: §7[§6Umfrage§7]§f §cDazu hast du keine Berechtigung!"));
		// The file was edited but not yet re-read, so this vote still offers the old option; the
		// 200 ticks on the next line end it.
		assertTrue(run(0, "/op Anna", "Anna /go").contains("Erzsucher"));
		assertTrue(run(200, "Anna /re").contains("neu geladen"));
		String started = run(0, "Anna /go");
		assertTrue(started.contains("Zauberstab") && started.contains("Minute(n)"));
		// Timer m turns Delay 10 into 10 × 60 × 20 = 12000 ticks.
		assertFalse(run(11999).contains("beendet"));
		assertTrue(run(1).contains("beendet"));
	}
}
