package mot.common.technology;

/**
 * A mine field technology.
 */
public class MineField extends MiscTechnology
{
}
