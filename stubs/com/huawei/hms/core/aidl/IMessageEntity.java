// Stand-in for the HMS Core SDK's IMessageEntity: marks a message that a kit sends to HMS Core.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
