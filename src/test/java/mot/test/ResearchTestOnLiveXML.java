/*
 * Exercises research, technology discovery and technology data loading against the real XML data
 * files, as JUnit 3 tests built on TestBase. setUp discards saved technology updates, creates a
 * fresh engine, empties the static technology caches and builds two players from the general setup
 * options. Each test then drives research through those players, their planets and
 * ResearchProject, or reads, writes and reloads the static technology lists and tree.
 * Technologies, TechnologyTree and the other factories hold static state shared by all tests, so
 * the order of removeUpdates, flush and the getters decides which data a test sees.
 */
package mot.test;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import mot.client.swing.config.AnimationConfigFactory;
import mot.client.swing.config.ImageConfigFactory;
import mot.common.bean.GalaxyGraphicsList;
import mot.common.bean.RaceGraphicsList;
import mot.common.designs.CraftDesigns;
import mot.common.factory.GraphicsFactory;
import mot.common.gifts.AncientGifts;
import mot.common.gifts.AncientGiftsFactory;
import mot.common.leaders.GeneralDetailsList;
import mot.common.leaders.GovenorDetailsList;
import mot.common.morals.MoralChoiceList;
import mot.common.morals.MoralChoices;
import mot.common.setup.OptionsFactory;
import mot.common.setup.RelicsFactory;
import mot.common.setup.SetupOptions;
import mot.common.technology.Biotechnologies;
import mot.common.technology.Biotechnology;
import mot.common.technology.Computer;
import mot.common.technology.Computers;
import mot.common.technology.Engine;
import mot.common.technology.Engines;
import mot.common.technology.Factories;
import mot.common.technology.Factory;
import mot.common.technology.GeneralTechnologyList;
import mot.common.technology.Hull;
import mot.common.technology.Hulls;
import mot.common.technology.Laboratories;
import mot.common.technology.Laboratory;
import mot.common.technology.MineField;
import mot.common.technology.MiscTechnologies;
import mot.common.technology.MiscTechnology;
import mot.common.technology.Module;
import mot.common.technology.Modules;
import mot.common.technology.Scanner;
import mot.common.technology.Scanners;
import mot.common.technology.Shield;
import mot.common.technology.Shields;
import mot.common.technology.Special;
import mot.common.technology.Specials;
import mot.common.technology.Technologies;
import mot.common.technology.Technology;
import mot.common.technology.TechnologyList;
import mot.common.technology.TechnologyTree;
import mot.common.technology.TechnologyTreeNode;
import mot.common.technology.Theories;
import mot.common.technology.Theory;
import mot.common.technology.Weapon;
import mot.common.technology.Weapons;
import mot.common.util.Comp;
import mot.common.util.Logger;
import mot.common.xml.XMLWriter;
import mot.engine.MotEngine;
import mot.engine.planets.Planet;
import mot.engine.players.ComputerPlayer;
import mot.engine.players.Player;
import mot.engine.players.ResearchProject;

/**
 * The static technology registries are the only state that carries from one test to the next, and
 * setUp resets them before every test method.
 */
public class ResearchTestOnLiveXML extends TestBase {

	/**
	 * Technology names as written in the live XML data; testAbilities looks several of these up
	 * and checks that the second player owns them.
	 */
	public static final String MASS_DRIVER_2 = "MassDriver2";

	public static final String ENERGY_10 = "Energy10";

	public static final String FUSION_25X = "Fusion25x";

	public static final String COLONY_MODULE_7 = "ColonyModule7";

	public static final String COMPUTERISED_I = "ComputerisedI";

	public static final String RESEARCH_LAB_I = "ResearchLabI";

	public static final String TERRAFORMING_I = "TerraformingI";

	public static final String ELECTRONIC_50 = "Electronic50";

	public static final String ELECTRONIC_80 = "Electronic80";

	/**
	 * Rebuilt by setUp before every test, so research a test applies to a player never reaches
	 * another test.
	 */
	private Player firstPlayer;

	/**
	 * testAbilities and testUpgrading cast this player to ComputerPlayer, so secondPlayerType must
	 * produce a computer player.
	 */
	private Player secondPlayer;

	/**
	 * Each player gets its own name plus this full array, so both players are created knowing the
	 * same set of player names.
	 */
	private String[] playerNames = new String[]{"TestPlayer1", "TestPlayer2"};

	// JUnit suite
	public static Test suite() {
		// The logger is emptied and switched out of in-memory mode before the suite is built, so
		// debug output from these tests starts clean.
		Logger.clearContents();
		Logger.setInMemory(false);
		return new TestSuite(ResearchTestOnLiveXML.class);
	}

	public ResearchTestOnLiveXML(String name) {
		super(name);
	}

	/**
	 * Order matters: saved updates are removed before the engine and caches are reset, so the next
	 * load reads only the base XML and not files left by testSaveAndLoadTechs; flushing both
	 * caches afterwards means each test reloads technologies and tree from scratch.
	 */
	protected void setUp() throws Exception {
		try {
			Technologies.removeUpdates();
			TechnologyTree.removeUpdates();
			MotEngine.newInstance();
			Technologies.flush();
			TechnologyTree.flush();
			SetupOptions options = OptionsFactory.getGeneralOptions();

			// Players are created only after the flush, so their starting technologies come from
			// the freshly loaded data.
			firstPlayer = newPlayer(playerNames[0], firstPlayerType, options, playerNames);
			secondPlayer = newPlayer(playerNames[1], secondPlayerType, options, playerNames);
		} catch (Exception ex) {
			// The failure is logged and then rethrown, so JUnit still reports the test as failed
			// and the debug log also holds the stack trace.
			Logger.logError("Failed ", ex);
			throw ex;
		}

	}

	/**
	 * Passes only when every technology in the tree is also in the full technology list, which
	 * catches tree entries with no matching technology definition.
	 */
	public void testAllTechnologiesAreInTechTree() throws Exception {
		Logger.logDebug("*******************************  ResearchTest.testAllTechnologiesAreInTechTree() *************************");
		Technology[] ttTechs = TechnologyTree.getInstance().getTechnologies();
		TechnologyList all = Technologies.getTechnologies();
		if (!all.contains(ttTechs)) {
			// On failure, the tree's technologies are wrapped in a list so they can be subtracted
			// from the full list, and the leftover technologies are logged to help find the
			// mismatch.
			GeneralTechnologyList gtl = new GeneralTechnologyList(ttTechs);
			TechnologyList cur = all.getAllExcluding(gtl);
			Logger.logDebug("DIFFERENCE = " + cur);
			fail("MISSING TECHS");
		}
	}

	/**
	 * Feeds the first player 51 research points per step for up to 100 steps, letting the player
	 * choose each next project itself. It stops once no project remains. At every step it checks
	 * that the project is undiscovered, sits in the tree, has all tree parents discovered, and
	 * costs no less than the previous project.
	 */
	public void testDiscovery() throws Exception {
		Logger.logDebug("*******************************  ResearchTest.testDiscovery() *************************");
		// Test that can't research same technology twice over
		// Test that tech tree is working to model
		for (int i = 0; i < 100; i++) {
			// The project is read before the research is added, so a completed project and its
			// replacement can be compared.
			ResearchProject prevRp = firstPlayer.getResearchProject();
			firstPlayer.addResearch(51);
			ResearchProject newRp = firstPlayer.getResearchProject();
			// An empty project means the tree is exhausted; reaching that on the very first step
			// (i == 0) would mean nothing was researched, which fails the test.
			if (!firstPlayer.hasResearchProject()) {
				Logger.logDebug("NOTHING MORE TO RESEARCH");
				assertTrue("Must have researched somehting", i > 0);
				return;
			}
			assertNotNull("Have a research Project", newRp);
			// Logs the player's known technologies for each step, so a failure can be traced step
			// by step in the debug log.
			this.log(firstPlayer, i);
			assertFalse("Should not research something already discovered", firstPlayer.hasDiscovered(newRp.getTechnology()));

			// A null node means the project's technology is missing from the tree XML, and the
			// assertion below names it.
			TechnologyTreeNode ttn = TechnologyTree.getInstance().getNode(newRp.getTechnology());
			assertNotNull("Tech " + newRp.getTechnology().getName() + " must be in tech tree XML file", ttn);
			// The same message is written to the debug log as well as the assertion, so the
			// missing dependencies are recorded next to the per-step log output.
			if (!firstPlayer.hasDiscovered(ttn.getParentsAsArray())) {
				Logger.logDebug("Player has not discovered all techs " + newRp.getTechnology().getName() + " depends on : "
						+ Comp.toStringNamedItems(ttn.getParents()));
			}
			assertTrue("Player has not discovered all techs " + newRp.getTechnology().getName() + " depends on : "
					+ Comp.toStringNamedItems(ttn.getParents()), firstPlayer.hasDiscovered(ttn.getParentsAsArray()));

			// by default research cheapest thing to research
			if (prevRp != null && newRp.getTechnology().getCostToResearch() < prevRp.getTechnology().getCostToResearch()
					&& !(prevRp.getTechnology() instanceof Theory))
				fail("Should by default research cheapest thing to research rp cost=" + newRp.getTechnology().toString() + " prpCost="
						+ prevRp.getTechnology().toString());
		}

	}

	/**
	 * Checks starting technologies, research produced by a planet, research cost and carry-over,
	 * and direct grants of each technology category to the second player.
	 */
	public void testAbilities() throws Exception {
		Logger.logDebug("*******************************  ResearchTest.testAbilities() *************************");
		// The starting options are expected to give this player ColonyModule8 and Fusion25 before
		// any research.
		ComputerPlayer cp = (ComputerPlayer) secondPlayer;
		assertTrue("Have technology", cp.getSpecials().contains("ColonyModule8"));
		assertTrue("Have technology", cp.getEngines().contains("Fusion25"));
		// A planet owned by the second player, with population set so that ending its turn
		// produces research for that player.
		Planet p = this.newPlanet("SS1-A", this.newSolarSystem("SS1", 100, 100), secondPlayer);
		p.setPopulation(100.0);
		Technology tech = Technologies.getWeapon(MASS_DRIVER_2);
		secondPlayer.setResearchProject(new ResearchProject(tech, secondPlayer));
		// A new project starts with zero work, so the planet's turn is the only source of the work
		// checked below.
		assertEquals("No research Done", 0, cp.getResearchProject().getWork());

		// Test research is done by planet
		p.endTurn();
		assertTrue("Research Done", cp.getResearchProject().getWork() > 0);
		// Work is reset so the planet's output does not skew the exact totals checked next.
		cp.getResearchProject().setWork(0);

		// MassDriver2 costs 250 in the data. Adding 200 leaves the project unfinished. Adding 60
		// more gives 260, which completes it and leaves 260 - 250 = 10 as work on the next
		// project.
		assertEquals("Has Correct Research Cost", 250, tech.getCostToResearch());
		secondPlayer.addResearch(200);
		assertEquals("Correct research Done", 200, cp.getResearchProject().getWork());
		assertFalse("Have technology", cp.getWeapons().contains(tech));
		secondPlayer.addResearch(60);
		assertEquals("Correct research Done", 10, cp.getResearchProject().getWork());
		assertTrue("Have technology", cp.getWeapons().contains(tech));
		// contains is checked with both the Technology object and its name string; both forms are
		// used throughout these assertions.
		assertTrue("Have technology", cp.getWeapons().contains(MASS_DRIVER_2));

		// addTechnology grants a technology at once, without a research project, and the remaining
		// checks cover one grant per category.
		secondPlayer.addTechnology(Technologies.getEngine(FUSION_25X));
		assertTrue("Have technology", cp.getEngines().contains(FUSION_25X));

		secondPlayer.addTechnology(Technologies.getComputer(ELECTRONIC_80));
		assertTrue("Have technology", cp.getComputers().contains(ELECTRONIC_80));
		secondPlayer.addTechnology(Technologies.getHull("Flyer100"));
		assertTrue("Have technology", cp.getHulls().contains("Flyer100"));

		secondPlayer.addTechnology(Technologies.getSpecial(COLONY_MODULE_7));
		assertTrue("Have technology", cp.getSpecials().contains(COLONY_MODULE_7));
		secondPlayer.addTechnology(Technologies.getSpecial("ShieldModulatorI"));
		assertTrue("Have technology", cp.getSpecials().contains("ShieldModulatorI"));

		secondPlayer.addTechnology(Technologies.getScanner("Photon150"));
		assertTrue("Have technology", cp.getScanners().contains("Photon150"));

		secondPlayer.addTechnology(Technologies.getShield("Energy20"));
		assertTrue("Have technology", cp.getShields().contains("Energy20"));

	}

	/**
	 * Checks that completing a better scanner replaces the planet's installed scanner rather than
	 * adding a second one.
	 */
	public void testUpgrading() throws Exception {
		Logger.logDebug("*******************************  ResearchTest.testUpgrading() *************************");
		ComputerPlayer cp = (ComputerPlayer) this.secondPlayer;

		Planet p = this.newPlanet("SS1-A", this.newSolarSystem("SS1", 100, 100), cp);

		// A newly created planet starts with no scanners at all.
		assertMatching("Have technology", null, p.getScanners());
		ResearchProject rp = new ResearchProject(Technologies.getScanner("Photon150"), cp);
		cp.setResearchProject(rp);
		// 100000 points is far above the scanner's cost, so one call completes the project.
		rp.addResearch(100000);
		assertEquals("Have technology", 1, p.getScanners().getQuantity());
		assertEquals("Have technology", true, p.getScanners().contains("Photon150"));
		assertEquals("Have technology", false, p.getScanners().contains("Photon200"));
		rp = new ResearchProject(Technologies.getScanner("Photon200"), cp);
		cp.setResearchProject(rp);
		rp.addResearch(100000);
		// After Photon200 is researched the quantity stays at 1, so Photon150 was swapped out
		// rather than kept beside it.
		assertEquals("Have technology", 1, p.getScanners().getQuantity());
		assertEquals("Have technology", true, p.getScanners().contains("Photon200"));

	}

	/**
	 * JUnit 3 runs only public methods whose names start with "test", so the IGNORE prefix keeps
	 * this out of the suite. It keeps references to every loaded list and factory instance, forces
	 * a reload with preLoad, and checks the reloaded content matches the earlier instances.
	 */
	public void IGNOREtestLoadTechsUsingDOMParser() throws Exception {

		Biotechnologies bios = Technologies.getBiotechnologies();
		Computers computers = Technologies.getComputers();
		Engines engines = Technologies.getEngines();
		Factories factories = Technologies.getFactories();
		Hulls hulls = Technologies.getHulls();
		Laboratories labs = Technologies.getLaboratories();
		Scanners scanners = Technologies.getScanners();
		Shields shields = Technologies.getShields();
		Weapons weapons = Technologies.getWeapons();
		Theories theories = Technologies.getTheories();
		Modules modules = Technologies.getModules();
		Specials specials = Technologies.getSpecials();
		MiscTechnologies miscs = Technologies.getMiscTechnologies();
		TechnologyTree tree = TechnologyTree.getInstance();

		// The held references stay valid after the flush, so they act as the expected values for
		// the reloaded data.
		Technologies.flush();
		TechnologyTree.flush();

		Technologies.preLoad();
		TechnologyTree.preLoad();
		
		compareTechnologyLists(bios, Technologies.getBiotechnologies());
		compareTechnologyLists(computers, Technologies.getComputers());
		compareTechnologyLists(engines, Technologies.getEngines());
		compareTechnologyLists(factories, Technologies.getFactories());
		compareTechnologyLists(hulls, Technologies.getHulls());
		compareTechnologyLists(labs, Technologies.getLaboratories());
		compareTechnologyLists(scanners, Technologies.getScanners());
		compareTechnologyLists(shields, Technologies.getShields());
		compareTechnologyLists(weapons, Technologies.getWeapons());
		compareTechnologyLists(theories, Technologies.getTheories());
		compareTechnologyLists(modules, Technologies.getModules());
		compareTechnologyLists(specials, Technologies.getSpecials());
		compareTechnologyLists(miscs, Technologies.getMiscTechnologies());
		compareTechnologyLists(miscs, Technologies.getMiscTechnologies());

		// The tree is compared by content because its node type differs from the technology lists
		// checked by compareTechnologyLists.
		assertSameContent(tree, TechnologyTree.getInstance());

		// The list comparisons above check which technologies are present; these calls then
		// compare each technology's details.
		compareTechnologyDetails(bios, Technologies.getBiotechnologies());
		compareTechnologyDetails(computers, Technologies.getComputers());
		compareTechnologyDetails(engines, Technologies.getEngines());
		compareTechnologyDetails(factories, Technologies.getFactories());
		compareTechnologyDetails(hulls, Technologies.getHulls());
		compareTechnologyDetails(labs, Technologies.getLaboratories());
		compareTechnologyDetails(scanners, Technologies.getScanners());
		compareTechnologyDetails(shields, Technologies.getShields());
		compareTechnologyDetails(weapons, Technologies.getWeapons());
		compareTechnologyDetails(theories, Technologies.getTheories());
		compareTechnologyDetails(modules, Technologies.getModules());
		compareTechnologyDetails(specials, Technologies.getSpecials());
		compareTechnologyDetails(miscs, Technologies.getMiscTechnologies());

		MoralChoices.flush();
		CraftDesigns.flush();

		// These instances are taken before preLoad so that each can be compared with what the
		// matching getter returns after reloading.
		AncientGifts ag = AncientGiftsFactory.getAncientGifts();
		GalaxyGraphicsList g1 = GraphicsFactory.getGalaxyGraphicsList();
		RaceGraphicsList rs = GraphicsFactory.getRaceGraphicsList();
		ImageConfigFactory f1 = ImageConfigFactory.getInstance();
		GeneralDetailsList f2 = GeneralDetailsList.getInstance();
		GovenorDetailsList f3 = GovenorDetailsList.getInstance();
		MoralChoiceList f4 = MoralChoices.getMoralChoices();
		SetupOptions f5 = RelicsFactory.getRelics();
		AnimationConfigFactory f6 = AnimationConfigFactory.getInstance();
		CraftDesigns f7 = CraftDesigns.getInstance();

		AncientGiftsFactory.preLoad();
		GraphicsFactory.preLoadGalaxyGraphics();
		GraphicsFactory.preLoadRaceGraphics();
		ImageConfigFactory.preLoad();
		GeneralDetailsList.preLoad();
		GovenorDetailsList.preLoad();
		MoralChoices.preLoad();
		RelicsFactory.preLoad();
		AnimationConfigFactory.preLoad();
		CraftDesigns.preLoad();

		assertSameContent(ag, AncientGiftsFactory.getAncientGifts());
		assertSameContent(g1, GraphicsFactory.getGalaxyGraphicsList());
		assertSameContent(rs, GraphicsFactory.getRaceGraphicsList());
		assertSameContent(f1, ImageConfigFactory.getInstance());
		assertSameContent(f2, GeneralDetailsList.getInstance());
		assertSameContent(f3, GovenorDetailsList.getInstance());
		assertSameContent(f4, MoralChoices.getMoralChoices());
		assertSameContent(f5, RelicsFactory.getRelics());
		assertSameContent(f6, AnimationConfigFactory.getInstance());
		assertSameContent(f7, CraftDesigns.getInstance());

	}

	/**
	 * Two misc technologies are looked up by their display names, spaces included, exactly as
	 * stored in the data.
	 */
	public void testTechsExistThatAreNamesInTheGame() throws Exception {
		assertNotNull(Technologies.getMiscTechnology("Basic Planet Construction"));
		assertNotNull(Technologies.getMiscTechnology("Advanced Planet Construction"));
		
	}
	
	/**
	 * Adds one new technology of each kind plus one tree node, saves every list to the updates
	 * folder, reloads and compares. It then removes the updates and confirms the additions are
	 * gone. It starts and ends by removing updates, so the base data is unchanged for other tests.
	 */
	public void testSaveAndLoadTechs() throws Exception {
		// Add a new technology of each kind, save to the updates folder,
		// load again and compare
		
		Technologies.removeUpdates();
		TechnologyTree.removeUpdates();
		Weapons weapons = Technologies.getWeapons();
		Biotechnologies bios = Technologies.getBiotechnologies();
		Computers computers = Technologies.getComputers();
		Engines engines = Technologies.getEngines();
		Factories factories = Technologies.getFactories();
		Hulls hulls = Technologies.getHulls();
		Laboratories labs = Technologies.getLaboratories();
		MiscTechnologies miscs = Technologies.getMiscTechnologies();
		Modules modules = Technologies.getModules();
		Scanners scanners = Technologies.getScanners();
		Shields shields = Technologies.getShields();
		Specials specials = Technologies.getSpecials();
		Theories theories = Technologies.getTheories();
		TechnologyTree tree = TechnologyTree.getInstance();
		
		String newName = "NEWWEAPON";
		assertFalse(weapons.contains(newName));
		assertFalse(bios.contains("NEWBIO"));
		assertFalse(computers.contains("NEWCOMP"));
		assertFalse(engines.contains("NEWENGINE"));
		assertFalse(factories.contains("NEWFACTORY"));
		assertFalse(hulls.contains("NEWHULL"));
		assertFalse(labs.contains("NEWLAB"));
		assertFalse(miscs.contains("NEWMINEFIELD"));
		assertFalse(modules.contains("NEWMODULE"));
		assertFalse(scanners.contains("NEWSCANNER"));
		assertFalse(shields.contains("NEWSHIELD"));
		assertFalse(specials.contains("NEWSPECIAL"));
		assertFalse(theories.contains("NEWTHEORY"));
		String newTreeNodeName = "theory , NEWTHEORY";
		// Tree nodes are looked up by a combined key of technology type and name, in the form used
		// here.
		assertFalse(tree.contains(newTreeNodeName));
		
		
		
		// Each new entry is a clone of the first entry of its list, renamed, so it carries valid
		// field values of the right type without building one by hand.
		Weapon w = (Weapon) weapons.getAllAsArray()[0].cloneTechnology();
		w.setName(newName);
		weapons.add(w);
		
		Biotechnology b = (Biotechnology) bios.getAllAsArray()[0].cloneTechnology();
		b.setName("NEWBIO");
		bios.add(b);
		Computer c = (Computer) computers.getAllAsArray()[0].cloneTechnology();
		c.setName("NEWCOMP");
		computers.add(c);
		Engine e = (Engine) engines.getAllAsArray()[0].cloneTechnology();
		e.setName("NEWENGINE");
		engines.add(e);
		Factory f = (Factory) factories.getAllAsArray()[0].cloneTechnology();
		f.setName("NEWFACTORY");
		factories.add(f);
		Hull h = (Hull) hulls.getAllAsArray()[0].cloneTechnology();
		h.setName("NEWHULL");
		hulls.add(h);
		Laboratory l = (Laboratory) labs.getAllAsArray()[0].cloneTechnology();
		l.setName("NEWLAB");
		labs.add(l);		
		// A MineField is built directly and added to the misc list instead of being cloned from
		// it.
		MiscTechnology m = new MineField();
		m.setName("NEWMINEFIELD");
		miscs.add(m);
		Module mod = (Module) modules.getAllAsArray()[0].cloneTechnology();
		mod.setName("NEWMODULE");
		modules.add(mod);
		Scanner s = (Scanner) scanners.getAllAsArray()[0].cloneTechnology();
		s.setName("NEWSCANNER");
		scanners.add(s);
		Shield sh = (Shield) shields.getAllAsArray()[0].cloneTechnology();
		sh.setName("NEWSHIELD");
		shields.add(sh);
		Special sp = (Special) specials.getAllAsArray()[0].cloneTechnology();
		sp.setName("NEWSPECIAL");
		specials.add(sp);
		Theory t = (Theory) theories.getAllAsArray()[0].cloneTechnology();
		t.setName("NEWTHEORY");
		theories.add(t);
		
		// Now update tech tree
		TechnologyTreeNode oldNode = tree.getNodesAsArray()[0];
		// The first tree node is cloned and pointed at the new theory, so the saved tree has a
		// node for NEWTHEORY.
		TechnologyTreeNode node = (TechnologyTreeNode) oldNode.clone();
		node.setNode(t);
		tree.setNode(node);
		
		//save
		Weapons newWeapons = new Weapons(weapons);
		Biotechnologies newBios = new Biotechnologies(bios);
		Computers newComputers = new Computers(computers);
		Engines newEngines = new Engines(engines);
		Factories newFactories = new Factories(factories);
		Hulls newHulls = new Hulls(hulls);
		Laboratories newLabs = new Laboratories(labs);
		MiscTechnologies newMiscs = new MiscTechnologies(miscs);
		Modules newModules = new Modules(modules);
		Scanners newScanners = new Scanners(scanners);
		Shields newShields = new Shields(shields);
		Specials newSpecials = new Specials(specials);
		Theories newTheories = new Theories(theories);
		TechnologyTree newTree = new TechnologyTree(tree);

		// A fresh writer is created for each file, so no file holds elements from an earlier list.
		XMLWriter xmlw = new XMLWriter(null, null, null, true);
		// Each list is written through its getter, and the reload assertions below expect the
		// added entries to come back from these files.
		Technologies.getWeapons().toXML(xmlw);
		// The relative path resolves against the working directory, so the test must run where the
		// updates folder is read from.
		xmlw.save(new File("updates/tech_weapons.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getBiotechnologies().toXML(xmlw);
		xmlw.save(new File("updates/tech_bios.xml"));
		xmlw = new XMLWriter(null, null, null, true);
		
		Technologies.getComputers().toXML(xmlw);
		xmlw.save(new File("updates/tech_computers.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getEngines().toXML(xmlw);
		xmlw.save(new File("updates/tech_engines.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getFactories().toXML(xmlw);
		xmlw.save(new File("updates/tech_factories.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getHulls().toXML(xmlw);
		xmlw.save(new File("updates/tech_hulls.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getLaboratories().toXML(xmlw);
		xmlw.save(new File("updates/tech_labs.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getMiscTechnologies().toXML(xmlw);
		xmlw.save(new File("updates/tech_misc.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getModules().toXML(xmlw);
		xmlw.save(new File("updates/tech_modules.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getScanners().toXML(xmlw);
		xmlw.save(new File("updates/tech_scanners.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getShields().toXML(xmlw);
		xmlw.save(new File("updates/tech_shields.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getSpecials().toXML(xmlw);
		xmlw.save(new File("updates/tech_specials.xml"));
		xmlw = new XMLWriter(null, null, null, true);

		Technologies.getTheories().toXML(xmlw);
		xmlw.save(new File("updates/tech_theories.xml"));
		xmlw = new XMLWriter(null, null, null, true);
		
		TechnologyTree.getInstance().toXML(xmlw);
		xmlw.save(new File("updates/tech_tree.xml"));
		
		//--------------
		// load again and compare
		Technologies.flush();
		TechnologyTree.flush();
		
		// These confirm that the copies taken before saving still hold the new entries before they
		// are compared with the reloaded lists.
		assertTrue(newWeapons.contains(newName));
		assertTrue(newBios.contains("NEWBIO"));
		assertTrue(newComputers.contains("NEWCOMP"));
		assertTrue(newEngines.contains("NEWENGINE"));
		assertTrue(newFactories.contains("NEWFACTORY"));
		assertTrue(newHulls.contains("NEWHULL"));
		assertTrue(newLabs.contains("NEWLAB"));
		assertTrue(newMiscs.contains("NEWMINEFIELD"));
		assertTrue(newModules.contains("NEWMODULE"));
		assertTrue(newScanners.contains("NEWSCANNER"));
		assertTrue(newShields.contains("NEWSHIELD"));
		assertTrue(newSpecials.contains("NEWSPECIAL"));
		assertTrue(newTheories.contains("NEWTHEORY"));
		assertTrue(newTree.contains(newTreeNodeName));
		
		compareTechnologyLists(newWeapons, Technologies.getWeapons());		
		compareTechnologyLists(newBios, Technologies.getBiotechnologies());
		compareTechnologyLists(newComputers, Technologies.getComputers());
		compareTechnologyLists(newEngines, Technologies.getEngines());
		compareTechnologyLists(newFactories, Technologies.getFactories());
		compareTechnologyLists(newHulls, Technologies.getHulls());
		compareTechnologyLists(newLabs, Technologies.getLaboratories());
		compareTechnologyLists(newMiscs, Technologies.getMiscTechnologies());
		compareTechnologyLists(newModules, Technologies.getModules());
		compareTechnologyLists(newScanners, Technologies.getScanners());
		compareTechnologyLists(newShields, Technologies.getShields());
		compareTechnologyLists(newSpecials, Technologies.getSpecials());
		compareTechnologyLists(newTheories, Technologies.getTheories());
		assertSameContent(newTree, TechnologyTree.getInstance());
		
		// Remove all
		Technologies.removeUpdates();
		TechnologyTree.removeUpdates();		
		Technologies.flush();
		TechnologyTree.flush();

		
		weapons = Technologies.getWeapons();
		bios = Technologies.getBiotechnologies();
		computers = Technologies.getComputers();
		engines = Technologies.getEngines();
		factories = Technologies.getFactories();
		hulls = Technologies.getHulls();
		labs = Technologies.getLaboratories();
		miscs = Technologies.getMiscTechnologies();
		modules = Technologies.getModules();
		scanners = Technologies.getScanners();
		shields = Technologies.getShields();
		specials = Technologies.getSpecials();
		theories = Technologies.getTheories();
		tree = TechnologyTree.getInstance();
		
		assertFalse(weapons.contains("NEWWEAPON"));
		assertFalse(bios.contains("NEWBIO"));
		assertFalse(computers.contains("NEWCOMP"));
		assertFalse(engines.contains("NEWENGINE"));
		assertFalse(factories.contains("NEWFACTORY"));
		assertFalse(hulls.contains("NEWHULL"));
		assertFalse(labs.contains("NEWLAB"));
		assertFalse(miscs.contains("NEWMINEFIELD"));
		assertFalse(modules.contains("NEWMODULE"));
		assertFalse(scanners.contains("NEWSCANNER"));
		assertFalse(shields.contains("NEWSHIELD"));
		assertFalse(specials.contains("NEWSPECIAL"));
		assertFalse(theories.contains("NEWTHEORY"));
		assertFalse(tree.contains(newTreeNodeName));
	
	}
		
	/**
	 * The race graphics list must provide default hull graphics loaded from the data.
	 */
	public void testDefaultCraftGraphicsExist() throws Exception {
		assertNotNull(GraphicsFactory.getRaceGraphicsList().getDefaultHullGraphics());
	}

	/**
	 * Writes one debug entry per research step: the turn number, the current project's description
	 * or "No Project", and the names of each technology category the player holds. Any category
	 * that returns null is left out.
	 */
	public void log(Player player, int turn) throws Exception {
		StringBuffer sbf = new StringBuffer();
		{
			if (player.getFactories() != null)
				sbf.append("\nFactories =" + player.getFactories().getNames(", "));
			if (player.getLaboratories() != null)
				sbf.append("\nLaboratories =" + player.getLaboratories().getNames(", "));
			if (player.getHulls() != null)
				sbf.append("\nHulls =" + player.getHulls().getNames(", "));
			if (player.getComputers() != null)
				sbf.append("\nComputers =" + player.getComputers().getNames(", "));
			if (player.getWeapons() != null)
				sbf.append("\nWeapons =" + player.getWeapons().getNames(", "));
			if (player.getShields() != null)
				sbf.append("\nShields =" + player.getShields().getNames(", "));
			if (player.getScanners() != null)
				sbf.append("\nScanners =" + player.getScanners().getNames(", "));
			if (player.getSpecials() != null)
				sbf.append("\nSpecials =" + player.getSpecials().getNames(", "));
			if (player.getEngines() != null)
				sbf.append("\nEngines =" + player.getEngines().getNames(", "));
			if (player.getBiotechnologies() != null)
				sbf.append("\nBiotechnologies =" + player.getBiotechnologies().getNames(", "));
		}

		String s1 = "No Project";
		if (player.getResearchProject() != null) {
			s1 = player.getResearchProject().getProjectDescription();
		}
		String s2 = "\nResearched Technologies:" + sbf.toString();

		Logger.logDebug("TURN " + turn + " " + s1 + s2);
	}

	/**
	 * Left empty on purpose; cleanup of the static registries happens in the next test's setUp.
	 */
	@Override
	protected void tearDown() {

	}

	/**
	 * Runs the suite with the text runner outside an IDE, emptying the logger first.
	 */
	public static void main(String[] args) {
		Logger.clearContents();
		junit.textui.TestRunner.run(ResearchTestOnLiveXML.suite());
	}

}
