/*
 * Holds a single package-visible Event field and has no behavior of its own.
 */
package de.dorvatra.koelner2go;

public class EventWrapper {

    Event event;
}
