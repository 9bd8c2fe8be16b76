package ru.dravibex.arcanixpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import host.Host;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Runs the plug-in in the stand-in host, through the same actions that its console takes.
 */
public class ArcanixPetsTest {

    /**
     * Fresh for each test, so config.yml is written anew, under ArcanixPets/, because load uses
     * this folder as the plugins folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Host host;
    /**
     * Static, because JUnit builds a new instance for each test; the pre-increment makes the first
     * name Player1.
     */
    private static int players;
    // A new player each test, because PermissionsEx keeps its users for the whole run.
    private String name = "Player" + ++players;

    @Before
    public void enable() throws Exception {
        // A new Host sets itself as the Bukkit server, so stands, handlers and balances from an
        // earlier test are gone.
        host = new Host();
        // target/classes must already hold the compiled plug-in and its plugin.yml.
        host.load(new File("target/classes"), folder.getRoot());
        run("join $");
    }

    /**
     * Every $ becomes this test's player name, so "click $ 10" clicks as the current player.
     */
    private String run(String action) {
        return host.run(action.replace("$", name));
    }

    /**
     * Opens the menu first, because the host builds the click on the player's open inventory; only
     * the click's output is returned.
     */
    private String buy(int slot) {
        run("cmd $ pets");
        return run("click $ " + slot);
    }

    private boolean owns(int slot) {
        return PermissionsEx.getUser(Bukkit.getPlayer(name)).has("pets." + slot);
    }

    @Test
    public void enableWritesConfigOnceAndKeepsEdits() throws Exception {
        Path config = folder.getRoot().toPath().resolve("ArcanixPets/config.yml");
        String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        assertTrue(text.contains("Bee"));
        Files.write(config, text.replace("&8Pets", "&8Zoo").getBytes(StandardCharsets.UTF_8));
        // A second enable on the same folder acts as a restart: the edited file must be kept, and
        // the player joins again.
        enable();
        assertTrue(run("cmd $ pets").startsWith("[" + name + "] opens \u00a78Zoo\n"));
        assertEquals("click cancelled\n", run("click $ 0"));
    }

    @Test
    public void menuShowsCostOrSelectAndCommandArgumentSendsUsage() {
        PermissionsEx.getUser(Bukkit.getPlayer(name)).addPermission("pets.11");
        run("quit $");
        run("join $");
        String menu = run("cmd $ pets");
        // split gives one piece more than there are matches, because text follows the last match,
        // so subtracting one counts 17 heads.
        assertEquals(17, menu.split("SKULL_ITEM").length - 1);
        assertTrue(menu.contains("\n  10 SKULL_ITEM \u00a7eBee [\u00a77A buzzing friend, \u00a77Cost: \u00a76100, , \u00a7eClick to buy]\n"));
        assertTrue(menu.contains("\n  11 SKULL_ITEM \u00a7bBird [\u00a77Sings all day, \u00a7eClick to select]\n"));
        assertTrue(menu.endsWith("\n  49 BARRIER \u00a7cRemove pet\n"));
        // This exact reply shows that onCommand returned true, since a false result would add the
        // host's "/pets" line after it.
        assertEquals("[" + name + "] \u00a76[Pets] \u00a7cUsage: /pets\n", run("cmd $ pets x"));
        assertEquals("[CONSOLE] \u00a76[Pets] \u00a7cUsage: /pets\n", run("console pets"));
    }

    @Test
    public void buyChargesGrantsAndSpawnsTheHead() {
        run("money $ 1000");
        String out = buy(10);
        // The player starts at 0, 64, 0 with yaw 0, so the pet goes to x = 0 - cos 0 = -1, y = 64
        // + 0.7 = 64.7 and z = 0 - sin 0 = 0.
        assertTrue(out, out.contains("stand 1 spawned at -1.00 64.70 0.00\n"));
        assertTrue(out.endsWith("You bought \u00a7eBee \u00a7afor 100.\nclick cancelled\n"));
        // A deposit of 0 only prints the balance: 1000 - 100 = 900.
        assertTrue(run("money $ 0").contains("balance: 900.0"));
        assertTrue(owns(10));
        assertEquals("stand 1 at -1.00 64.70 0.00 visible=false small=true gravity=false helmet=\u00a7eBee\n", run("entities"));
        assertTrue(run("cmd $ pets").contains("Bee [\u00a77A buzzing friend, \u00a7aSelected]"));
    }

    @Test
    public void tooPoorClosesMenuAndTakesNothing() {
        // 99 is one below the Bee's cost of 100.
        run("money $ 99");
        String out = buy(10);
        assertTrue(out.contains("closes"));
        assertTrue(out.contains("You do not have enough money."));
        assertTrue(run("money $ 0").contains("balance: 99.0"));
        assertFalse(owns(10));
        assertEquals("", run("entities"));
    }

    @Test
    public void selectingAnOwnedPetIsFreeAndReplacesTheShownOne() {
        // A closing balance of 0 means the Bird costs 250 - 100 = 150 and re-selecting the Bee
        // costs nothing.
        run("money $ 250");
        buy(10);
        buy(11);
        String out = buy(10);
        // Stand 2 belongs to the Bird, so selecting the Bee removes it.
        assertTrue(out.contains("stand 2 removed\n"));
        assertTrue(out.contains("You selected \u00a7eBee"));
        assertTrue(run("money $ 0").contains("balance: 0.0"));
        String menu = run("cmd $ pets");
        assertTrue(menu.contains("Bee [\u00a77A buzzing friend, \u00a7aSelected]"));
        assertTrue(menu.contains("Bird [\u00a77Sings all day, \u00a7eClick to select]"));
    }

    @Test
    public void removeButtonWithAndWithoutPet() {
        assertTrue(buy(49).contains("You have no pet selected."));
        run("money $ 100");
        buy(10);
        String out = buy(49);
        assertTrue(out.contains("stand 1 removed\n"));
        assertTrue(out.contains("Your pet is removed."));
        assertEquals("", run("entities"));
        // After removal the Bee stays owned, so it offers selection rather than purchase.
        assertTrue(run("cmd $ pets").contains("Bee [\u00a77A buzzing friend, \u00a7eClick to select]"));
        assertTrue(buy(49).contains("You have no pet selected."));
    }

    @Test
    public void petFollowsAndTurnsWithThePlayer() {
        run("money $ 100");
        buy(10);
        // Yaw 90 gives x = 10 - cos 90° and z = 10 - sin 90° = 9; %.2f hides the tiny remainder of
        // cos 90°, so x prints as 10.00.
        assertEquals("stand 1 moved to 10.00 64.70 9.00\n", run("move $ 10 64 10 90"));
        assertEquals("stand 1 moved to 9.00 64.70 10.00\n", run("move $ 10 64 10 0"));
    }

    @Test
    public void quitAndDisableRemoveStandsAndManipulationIsCancelled() {
        run("money $ 100");
        buy(10);
        // Switches the helpers to a second player, so two players own stands 1 and 2.
        name = name + "b";
        run("join $");
        run("money $ 100");
        buy(10);
        assertEquals("manipulation cancelled\n", run("manipulate $"));
        assertEquals("stand 2 removed\n", run("quit $"));
        // Disabling the plug-in removes the one stand left, stand 1.
        assertEquals("stand 1 removed\n", run("stop"));
        assertEquals("", run("entities"));
    }
}
