package mot.common.technology;

/**
 * The technology to build a new planet in a solar system.
 */
public class PlanetConstruction extends MiscTechnology
{
}
