// Stand-in for Baidu map's CoordType: the coordinate system of map coordinates.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
