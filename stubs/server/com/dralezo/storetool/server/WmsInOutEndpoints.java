/*
 * Part of the stand-in back end (see StandInServer): the WMS host's receiving, put-away, picking, replenishment and move services.
 */
package com.dralezo.storetool.server;

final class WmsInOutEndpoints {

    WmsInOutEndpoints(StandInServer server) {
    }
}
