package uk.co.quarator.mediaselector.Weighting

import uk.co.quarator.mediaselector.models.BBCMediaItemConnection

internal class Weighting(private val randomisation: MediaSelectorRandomisation) {

    private val dpwComparator = compareByDescending<BBCMediaItemConnection> { it.dpw }

    fun normalizeAndSortMediaConnections(connections: List<BBCMediaItemConnection>): List<BBCMediaItemConnection> {
        // Priorities outside 1..254 are discarded entirely rather than ranked.
        val filteredMediaConnections = connections.filter { it.priority.toInt() in 1..254 }

        // Don't attempt to normalize and sort connections if there are fewer than 2 connections
        if (filteredMediaConnections.size < 2) {
            return filteredMediaConnections
        }

        // Non-http connections always come before all http ones, and each group is weighted and
        // randomised on its own.
        val nonHttpSortedMediaConnections = sortMediaConnections(GroupedConnectionsMap(
                    filteredMediaConnections.filter { it.protocol != "http" }
                ), randomisation).flatten()

        val httpSortedMediaConnections = sortMediaConnections(GroupedConnectionsMap(
                    filteredMediaConnections.filter { it.protocol == "http" }
                ), randomisation).flatten()

        return arrayListOf(nonHttpSortedMediaConnections, httpSortedMediaConnections).flatten()
    }

    /*
        If at this point all connections have a DPW above 0, check if simple weighting applies
     */
    private fun replaceConnectionsWithZeroDpw(connections: List<BBCMediaItemConnection>) {
        val highestDpw = connections.maxByOrNull { it.dpw }?.dpw ?: 0
        val lowestDpw = connections.minByOrNull { it.dpw }?.dpw ?: Int.MAX_VALUE

        when {
            // If all dpw values are the same, then no weighting is being applied. Leave the ordering as provided
            lowestDpw == highestDpw -> {
                connections.forEach { it.dpw = 0 }
            }
            // If the dpw values are not the same, then simple weighting is being applied.
            else -> {
                // Only connections tied at the highest dpw keep their value. For example, 60, 60
                // and 30 become 60, 60 and 0.
                connections.filter { it.dpw < highestDpw }.forEach { it.dpw = 0 }
            }
        }
    }

    /*
        Map out and validate DPW values
     */
    private fun removeConnectionsWithInvalidDPW(connections: List<BBCMediaItemConnection>) {
        // Reset any dpw values above 100 to 0
        connections.forEach { if (it.dpw > 100) it.dpw = 0 }

        // The sum is taken after values above 100 are reset, so a single bad value cannot push the
        // total over 100.
        val totalDpw = connections.sumOf { it.dpw }

        when {
            // If total dpw is above 100, then replace all but the highest dpw values with 0
            totalDpw > 100 -> {
                replaceConnectionsWithZeroDpw(connections)
            }
            // If total dpw is equal to 100, then leave list as is. Should be valid dpw values
            totalDpw == 100 -> {
                // no-op
            }
            // If total dpw is below 100 and no dpw value is 0, replace all dpw with 0, else leave them as is
            totalDpw < 100 -> {
                // At least one zero must remain to absorb the leftover share in
                // addMissingDPWValuesToConnections. Otherwise, weights not summing to 100 are
                // dropped.
                if (connections.none { it.dpw == 0 }) {
                    connections.forEach { it.dpw = 0 }
                }
            }
        }
    }

    /*
        Connections with a dpw of 0 that share the lowest priority among them
    */
    private fun connectionsWithZeroDpwAndLowestPriority(connections: List<BBCMediaItemConnection>): List<BBCMediaItemConnection> {
        val sortedByPriority = connections.sortedBy { it.priority }
        val connectionsWithZeroDpw = sortedByPriority.filter { it.dpw == 0 }

        // Callers only reach here when the total dpw is below 100 after validation, which implies
        // at least one dpw of 0, so index 0 exists.
        return connectionsWithZeroDpw.filter { it.priority == connectionsWithZeroDpw[0].priority }
    }

    private fun splitOutRemainingDPW(connections: List<BBCMediaItemConnection>, remainingDpw: Int) {
        // Integer split with the remainder spread one unit at a time over the first connections.
        // For example, 10 over 3 connections gives 4, 3, 3.
        val dpw = remainingDpw / connections.size
        var modulo = remainingDpw % connections.size

        connections.forEach { mediaConnection ->
            mediaConnection.dpw =
                if (modulo > 0) {
                    modulo--
                    dpw + 1
                } else {
                    dpw
                }
        }
    }

    /*
        Add missing dpw values to media connections
     */
    private fun addMissingDPWValuesToConnections(connections: List<BBCMediaItemConnection>) {
        val totalDpw = connections.sumOf { it.dpw }

        when {
            totalDpw == 0 -> {
                Unit
            }
            totalDpw < 100 -> {
                // Only give the remaining still to be used DPW values to the connections that have a 0 dpw and have
                // a lowest priority. Leave other connections to be used for ordering as is
                val connectionsWithZeroDpwAndLowestPriority = connectionsWithZeroDpwAndLowestPriority(connections)

                splitOutRemainingDPW(connectionsWithZeroDpwAndLowestPriority, 100 - totalDpw)
            }
        }
    }

    private fun sortMediaConnections(
        groupedConnections: GroupedConnectionsMap,
        randomisation: MediaSelectorRandomisation
    ): GroupedConnectionsMap {
        groupedConnections.forEach { mediaConnections ->
            removeConnectionsWithInvalidDPW(mediaConnections)
            // Only run the creation of missing DPW values when there are more than 1 connections to
            // actually apply DPW weighting

            // Initially order all connections based on dpw value then by priority as fall-back
            if (mediaConnections.size > 1) {
                // Dpw values are changed on the connection objects themselves, so callers see the
                // normalised weights.
                addMissingDPWValuesToConnections(mediaConnections)
                mediaConnections.sortWith(dpwComparator.thenBy { it.priority })
                sortConnectionsBasedOnRandomDPWSelection(mediaConnections, randomisation)
            }
        }

        return groupedConnections
    }

    private fun sortConnectionsBasedOnRandomDPWSelection(
        connections: MutableList<BBCMediaItemConnection>,
        randomisation: MediaSelectorRandomisation
    ) {
        val mediaConnectionsListCopy = ArrayList(connections)
        // Assumed to be on the same 1..100 scale as dpw, since it is compared against a running
        // dpw total.
        val randomPercentage = randomisation.generateRandomPercentage()
        var cumulativeDpw = 0
        var selectedMediaConnection: BBCMediaItemConnection? = null

        // Select the media item based on a random percentage and compare to dpw of the media items
        for (connection in connections.takeWhile { it.dpw > 0 }) {
            cumulativeDpw += connection.dpw
            if (randomPercentage <= cumulativeDpw) {
                selectedMediaConnection = connection
                break
            }
        }

        selectedMediaConnection?.let {
            // Moves only the selected connection to the front; all others keep their
            // dpw-then-priority order. With dpw 60 and 40 and a roll of 75, the second connection
            // leads.
            mediaConnectionsListCopy.remove(it)
            mediaConnectionsListCopy.add(0, it)
        }

        // Now reorder actual media connections list based on the connection selected at random
        connections.clear()
        connections.addAll(mediaConnectionsListCopy)
    }
}
