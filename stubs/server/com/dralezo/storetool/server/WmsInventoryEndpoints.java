/*
 * Part of the stand-in back end (see StandInServer): the WMS host's counts, inventory query, distribution, cartons, load car and random check.
 */
package com.dralezo.storetool.server;

final class WmsInventoryEndpoints {

    WmsInventoryEndpoints(StandInServer server) {
    }
}
