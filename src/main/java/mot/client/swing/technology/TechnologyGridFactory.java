/*
 * Builds the properties grid shown for any technology. Rows common to all technologies come first:
 * name, kind, group, the two costs and space. Next comes a strength row whose label depends on the
 * kind, then rows that only weapons, engines, hulls, specials or misc technologies have. Salvage
 * effect follows, and optionally the description is last. The format method is public because the
 * table classes use it to show strengths and damage.
 */
package mot.client.swing.technology;

import mot.common.lang.L;
import mot.common.technology.Biotechnology;
import mot.common.technology.Computer;
import mot.common.technology.Engine;
import mot.common.technology.Factory;
import mot.common.technology.Hull;
import mot.common.technology.Laboratory;
import mot.common.technology.MiscTechnology;
import mot.common.technology.Module;
import mot.common.technology.Scanner;
import mot.common.technology.Shield;
import mot.common.technology.Special;
import mot.common.technology.Technology;
import mot.common.technology.Weapon;
import mot.common.util.Formatter;

/**
 * Builds the details grid of a technology from its properties, by kind.
 */
public class TechnologyGridFactory
{
	/**
	 * The grid of the technology's properties; with withDescription its description last.
	 */
	public static TechnologyDetailsGrid createTechnologyTable(Technology tech, boolean withDescription)
	{
		TechnologyDetailsGrid grid = new TechnologyDetailsGrid();
		grid.addRow(L.techName, tech.getName());
		grid.addRow(L.techKind, tech.getKind());
		grid.addRow(L.techGroup, tech.getGroup());
		grid.addRow(L.costToResearchLabel, tech.getCostToResearch());
		grid.addRow(L.costToBuildLabel, tech.getCostToBuild());
		grid.addRow(L.spaceLabel, tech.getSpace());
		// Only the kinds getStrengthName names get a strength row, so for example weapons and
		// engines show no strength here.
		String strength = getStrengthName(tech);
		if (strength != null)
		{
			grid.addRow(strength, format(tech.getStrength()));
		}
		// This is an else-if chain, so a technology gets at most one kind-specific block: the
		// first class in this order that it is an instance of.
		if (tech instanceof Weapon)
		{
			grid.addRow(L.damageLabel, format(((Weapon)tech).getDamage()));
			grid.addRow(L.techRole, ((Weapon)tech).getRole());
		}
		else if (tech instanceof Engine)
		{
			grid.addRow(L.techSpeed, ((Engine)tech).getSpeed());
			grid.addRow(L.maxTravelDistance, ((Engine)tech).getMaxTravelDistance());
		}
		else if (tech instanceof Hull)
		{
			grid.addRow(L.costFactor, format(((Hull)tech).getCostToBuildFactor()));
		}
		else if (tech instanceof Special)
		{
			Special special = (Special)tech;
			grid.addRow(L.coloniseRating, format(special.getCanColoniseRating()));
			// The fighters row appears only when the count is non-null; a count of zero is still
			// shown.
			if (special.getQtyFighters() != null)
			{
				grid.addRow(L.fighters, special.getQtyFighters());
			}
			grid.addRow(L.attackerModification, format(special.getAttackerModification()));
			grid.addRow(L.defenderModification, format(special.getDefenderModification()));
		}
		else if (tech instanceof MiscTechnology)
		{
			grid.addRow(L.suicidePercent, format(((MiscTechnology)tech).getSuicidePercent()));
		}
		grid.addRow(L.salvageEffect, format(tech.getSalvageEffect()));
		if (withDescription && tech.getDescription() != null)
		{
			// The body style asks the HTML rendering to wrap the description at about 250 pixels
			// wide, so a long text does not widen the grid.
			grid.addRow(L.techDescription, "<body style='width:250px'>" + tech.getDescription());
		}
		return grid;
	}

	/**
	 * What the strength of a technology of this kind is called, or null when it has none.
	 */
	private static String getStrengthName(Technology tech)
	{
		if (tech instanceof Scanner)
		{
			return L.techRange;
		}
		if (tech instanceof Shield)
		{
			return L.techAbsorption;
		}
		if (tech instanceof Computer)
		{
			return L.techAccuracy;
		}
		// Module shares the bonus label with the production kinds, the same header ModuleTable
		// uses.
		if (tech instanceof Factory || tech instanceof Laboratory || tech instanceof Biotechnology || tech instanceof Module)
		{
			return L.techBonus;
		}
		return null;
	}

	/**
	 * A number as a whole number, or with two decimals when it has a fraction.
	 */
	public static String format(double value)
	{
		// Whole values go through Formatter.whole, so 3.0 is shown as a whole number; 2.5 has a
		// fraction and becomes "2.50", with the decimal separator of the default locale.
		return (value == Math.rint(value)) ? Formatter.whole(value) : String.format("%.2f", value);
	}
}
