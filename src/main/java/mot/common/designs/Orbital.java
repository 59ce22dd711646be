package mot.common.designs;

import java.io.Serializable;

import mot.common.technology.Hull;
import mot.common.technology.Scanner;
import mot.common.util.ApplicationError;

/**
 * The station in orbit of a planet: a battle station, an outpost or a space station.
 */
public interface Orbital extends Serializable
{
   /**
    * The station's hull.
    */
   Hull getHullTech() throws ApplicationError;


   /**
    * The station's scanner, or null.
    */
   Scanner getScannerTech() throws ApplicationError;
}
