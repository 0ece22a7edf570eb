/*
 * Part of the stand-in back end (see StandInServer): the store tools' SKU lookup and manual stock adjustment.
 */
package com.dralezo.storetool.server;

final class StoreToolEndpoints {

    StoreToolEndpoints(StandInServer server) {
    }
}
