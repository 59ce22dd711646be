package mot.common.technology;

/**
 * The technology to build an asteroid field at a planet.
 */
public class AsteroidFieldConstruction extends MiscTechnology
{
}
