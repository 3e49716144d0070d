/*
 * Lookup contract: resolves a type name to an int ID and finds an AdPoolContract entry by name.
 */
package unnamed;

public interface ValueLookup {


    int resolveId(String typeName);

    AdPoolContract findEntry(String name);
}
