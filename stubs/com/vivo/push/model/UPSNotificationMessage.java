// Stand-in for vivo push's UPSNotificationMessage: a tapped vivo notification.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
