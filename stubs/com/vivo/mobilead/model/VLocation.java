// Stand-in for the ad SDK's location.
package com.vivo.mobilead.model;

public class VLocation {
}
