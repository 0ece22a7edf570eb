/*
 * Part of the stand-in back end (see StandInServer): the back-store warehouse hosts (menus, goods, locations, orders, submits).
 */
package com.dralezo.storetool.server;

final class WarehouseEndpoints {

    WarehouseEndpoints(StandInServer server) {
    }
}
