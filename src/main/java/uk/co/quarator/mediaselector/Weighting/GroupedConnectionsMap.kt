/*
 * Groups media connections by transport format. The result can be returned as one list with the
 * dash group first, or iterated group by group.
 */
package uk.co.quarator.mediaselector.Weighting

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection

class GroupedConnectionsMap(connections: List<BBCMediaItemConnection>) :
    Iterable<MutableList<BBCMediaItemConnection>> {

    /**
     * Keyed by transportFormat; within each list, connections keep their input order.
     */
    private val storage = HashMap<String, MutableList<BBCMediaItemConnection>>()

    init {
        connections.forEach { connection ->
            storage.getOrPut(connection.transportFormat) { mutableListOf() }.add(connection)
        }
    }

    // "dash" groups come first, the remaining transport formats follow in alphabetical order
    fun flatten(): List<BBCMediaItemConnection> {
        val result = ArrayList<BBCMediaItemConnection>()
        storage
            .toSortedMap(
                compareBy<String> {
                    // false sorts before true, so dash ranks first and thenBy orders the rest
                    // alphabetically; for example, hls, dash, hds becomes dash, hds, hls.
                    it != "dash"
                }
                    .thenBy { it },
            )
            .forEach { (_, connectionList) -> result.addAll(connectionList) }

        return result
    }

    /**
     * Yields groups in HashMap order, not in the order that flatten uses.
     */
    override fun iterator(): Iterator<MutableList<BBCMediaItemConnection>> {
        return storage.values.iterator()
    }
}
