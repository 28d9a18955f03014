/*
 * Reads the script path from the system property "script" and skips the test through Assume when
 * it is not set. The script's lines go to game.run after 3000 ms, then the activity is paused,
 * stopped and destroyed and the saved state is printed.
 */
package com.galdatix.sevenseassolitaire;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: runs the game from MonkeyGame on the script named by -Dscript. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		Assume.assumeTrue(script != null);
		List<String> lines = Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
		GameDriver game = new GameDriver().start();
		game.waitMs(3000);
		game.run(lines);
		// Shutting the activity down before printing the saved state means the printed text is
		// whatever the game saved during that shutdown.
		game.controller.pause().stop().destroy();
		System.out.println("saved state: " + game.savedState());
	}
}
