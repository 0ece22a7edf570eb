/*
 * Part of the stand-in back end (see StandInServer): the WMS host's login and the store receipt services.
 */
package com.dralezo.storetool.server;

final class WmsEndpoints {

    WmsEndpoints(StandInServer server) {
    }
}
