package mot.client.swing.window.craft;

import mot.common.util.ApplicationError;
import mot.common.util.ValidationError;

/**
 * Told which category of technologies the player chose to work on in a craft design.
 */
public interface TechnologyTypeSelectionListener
{
	/**
	 * The hulls were chosen.
	 */
	void selectHull() throws ApplicationError, ValidationError;

	/**
	 * The engines were chosen.
	 */
	void selectEngine() throws ApplicationError, ValidationError;

	/**
	 * The computers were chosen.
	 */
	void selectComputer() throws ApplicationError, ValidationError;

	/**
	 * The scanners were chosen.
	 */
	void selectScanner() throws ApplicationError, ValidationError;

	/**
	 * The shields were chosen.
	 */
	void selectShields() throws ApplicationError, ValidationError;

	/**
	 * The specials were chosen.
	 */
	void selectSpecials() throws ApplicationError, ValidationError;

	/**
	 * The weapons were chosen.
	 */
	void selectWeapons() throws ApplicationError, ValidationError;
}
