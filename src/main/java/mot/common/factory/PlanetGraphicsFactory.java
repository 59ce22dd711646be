package mot.common.factory;

import java.util.ArrayList;

import mot.common.util.ApplicationError;
import mot.common.xml.DomNode;

/**
 * The planet pictures, read from data/planet_graphics.xml: the sizes in pixels that each picture
 * comes in, smallest first, and the planet types in order of the least terraforming they start at,
 * each with its picture. A picture's path is images/planets/PICTURE_SIZE.png.
 */
public class PlanetGraphicsFactory
{
	private static int[] imageSizes;

	private static String[] typeNames;

	private static double[] typeTeraforming;

	private static String[] typePictures;

	/**
	 * The lock makes the file be read once even when called from several threads.
	 */
	private static synchronized void load() throws ApplicationError
	{
		if (imageSizes == null)
		{
			DomNode root = DomNode.parse(PlanetGraphicsFactory.class.getResourceAsStream("/data/planet_graphics.xml"));
			// Comma-separated, spaces around commas allowed: "32, 64,128" gives 32, 64, 128. They
			// must be smallest first.
			String[] sizes = root.getNodeValueByName_String("image-sizes").split("\\s*,\\s*");
			int[] s = new int[sizes.length];
			for (int i = 0; i < sizes.length; i++)
			{
				s[i] = Integer.parseInt(sizes[i]);
			}
			ArrayList<DomNode> types = new ArrayList<DomNode>();
			for (DomNode n : root.getChildren())
			{
				if (n.getName().equals("planet-type"))
				{
					types.add(n);
				}
			}
			typeNames = new String[types.size()];
			typeTeraforming = new double[types.size()];
			typePictures = new String[types.size()];
			for (int i = 0; i < types.size(); i++)
			{
				typeNames[i] = types.get(i).getNodeValueByName_String("name");
				typeTeraforming[i] = Double.parseDouble(types.get(i).getNodeValueByName_String("teraforming"));
				typePictures[i] = types.get(i).getNodeValueByName_String("picture");
			}
			// Assigned last because imageSizes marks the data as loaded; if parsing fails earlier,
			// the next call reads again.
			imageSizes = s;
		}
	}

	/**
	 * The largest size, in pixels, of a planet picture.
	 */
	public static double getMaxPlanetSize() throws ApplicationError
	{
		load();
		// The largest, given that the sizes are smallest first.
		return imageSizes[imageSizes.length - 1];
	}

	/**
	 * The smallest picture size not below the size wanted, or the largest.
	 */
	public static int getImageSize(int wanted) throws ApplicationError
	{
		load();
		for (int size : imageSizes)
		{
			// With sizes 32, 64 and 128, wanting 50 gives 64 and wanting 200 gives 128.
			if (size >= wanted)
			{
				return size;
			}
		}
		return imageSizes[imageSizes.length - 1];
	}

	/**
	 * The name of the type of a planet with that terraforming.
	 */
	public static String getPlanetTypeName(double teraforming) throws ApplicationError
	{
		return typeNames[getType(teraforming)];
	}

	/**
	 * The path of the picture of a planet with that terraforming, at the picture size for the
	 * size wanted.
	 */
	public static String getImageForPlanet(double teraforming, int wanted) throws ApplicationError
	{
		return "images/planets/" + typePictures[getType(teraforming)] + "_" + getImageSize(wanted) + ".png";
	}

	private static int getType(double teraforming) throws ApplicationError
	{
		load();
		int type = 0;
		// Type 0 is the default, even below its own threshold. The last type whose threshold is
		// not above the terraforming wins, so thresholds must ascend: with 0, 0.3 and 0.7, a
		// terraforming of 0.5 gives type 1.
		for (int i = 1; i < typeNames.length; i++)
		{
			if (typeTeraforming[i] <= teraforming)
			{
				type = i;
			}
		}
		return type;
	}
}
