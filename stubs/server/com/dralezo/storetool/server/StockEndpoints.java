/*
 * Part of the stand-in back end (see StandInServer): the stock app server's count endpoints (count package, occupy, uploads).
 */
package com.dralezo.storetool.server;

final class StockEndpoints {

    StockEndpoints(StandInServer server) {
    }
}
