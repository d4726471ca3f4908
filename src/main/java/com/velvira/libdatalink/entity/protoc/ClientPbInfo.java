package com.velvira.libdatalink.entity.protoc;

import com.velvira.libdatalink.entity.protoc.contract.DataPbInfo;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientPbInfo {
    private static final Descriptors.Descriptor internal_static_datalink_common_ClientInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_datalink_common_ClientInfo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n\u0010ClientInfo.proto\u0012\u000fdatalink_common\u001a\u0017contract/DataInfo.proto\"«\u0001\n\nClientInfo\u0012\u0010\n\bcallerId\u0018\u0001 \u0001(\u0005\u0012\u0012\n\ncallerType\u0018\u0002 \u0001(\u0005\u0012\u0014\n\fmanufacturer\u0018\u0003 \u0001(\t\u0012\u0012\n\ndeviceName\u0018\u0004 \u0001(\t\u0012\u0010\n\bosTypeId\u0018\u0005 \u0001(\u0005\u0012\f\n\u0004sign\u0018\u0006 \u0001(\t\u0012-\n\bdataList\u0018\u0007 \u0003(\u000b2\u001b.datalink_contract.DataInfoB2\n\"com.ctdc.libdatalink.entity.protocB\fClientPbInfob\u0006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner descriptors = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
                ClientPbInfo.descriptor = descriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{com.velvira.libdatalink.entity.protoc.contract.DataPbInfo.getDescriptor()}, descriptors);
        internal_static_datalink_common_ClientInfo_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_datalink_common_ClientInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_datalink_common_ClientInfo_descriptor, new String[]{"CallerId", "CallerType", "Manufacturer", "DeviceName", "OsTypeId", "Sign", "DataList"});
        DataPbInfo.getDescriptor();
    }

    private ClientPbInfo() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface ClientInfoOrBuilder extends MessageOrBuilder {
        int getCallerId();

        int getCallerType();

        String getManufacturer();

        ByteString getManufacturerBytes();

        String getDeviceName();

        ByteString getDeviceNameBytes();

        int getOsTypeId();

        String getSign();

        ByteString getSignBytes();

        List<DataPbInfo.DataInfo> getDataListList();

        DataPbInfo.DataInfo getDataList(int i);

        int getDataListCount();

        List<? extends DataPbInfo.DataInfoOrBuilder> getDataListOrBuilderList();

        DataPbInfo.DataInfoOrBuilder getDataListOrBuilder(int i);
    }

    public static final class ClientInfo extends GeneratedMessageV3 implements ClientInfoOrBuilder {
        public static final int                      CALLERID_FIELD_NUMBER     = 1;
        public static final int                      CALLERTYPE_FIELD_NUMBER   = 2;
        public static final int                      MANUFACTURER_FIELD_NUMBER = 3;
        public static final int                      DEVICENAME_FIELD_NUMBER   = 4;
        public static final int                      OSTYPEID_FIELD_NUMBER     = 5;
        public static final int                      SIGN_FIELD_NUMBER         = 6;
        public static final int                      DATALIST_FIELD_NUMBER     = 7;
        private static final ClientInfo              DEFAULT_INSTANCE;
        private static final Parser<ClientInfo>      PARSER                    = new AbstractParser<ClientInfo>() {
            public ClientPbInfo.ClientInfo parsePartialFrom(CodedInputStream input,
                                                            ExtensionRegistryLite extensionRegistry) throws
                                                                                                     InvalidProtocolBufferException {
                return new ClientPbInfo.ClientInfo(input, extensionRegistry);
            }
        };
        private static final long                    serialVersionUID          = 0L;
        private int                                  bitField0_;
        private int                                  callerId_;
        private int                                  callerType_;
        private volatile Object                      manufacturer_;
        private volatile Object                      deviceName_;
        private int                                  osTypeId_;
        private volatile Object                      sign_;
        private List<DataPbInfo.DataInfo>            dataList_;
        private byte                                 memoizedIsInitialized     = -1;

        private ClientInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ClientInfo() {
            this.callerId_ = 0;
            this.callerType_ = 0;
            this.manufacturer_ = "";
            this.deviceName_ = "";
            this.osTypeId_ = 0;
            this.sign_ = "";
            this.dataList_ = Collections.emptyList();
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private ClientInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                                                                                            InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.callerId_ = input.readInt32();
                            break;
                        case 16:
                            this.callerType_ = input.readInt32();
                            break;
                        case 26:
                            this.manufacturer_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.deviceName_ = input.readStringRequireUtf8();
                            break;
                        case 40:
                            this.osTypeId_ = input.readInt32();
                            break;
                        case 50:
                            this.sign_ = input.readStringRequireUtf8();
                            break;
                        case 58:
                            if ((mutable_bitField0_ & 64) != 64) {
                                this.dataList_ = new ArrayList<>();
                                mutable_bitField0_ |= 64;
                            }

                            this.dataList_
                                    .add(input.readMessage(DataPbInfo.DataInfo.parser(), extensionRegistry));
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 64) == 64) {
                    this.dataList_ = Collections.unmodifiableList(this.dataList_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_datalink_common_ClientInfo_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_datalink_common_ClientInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ClientInfo.class, Builder.class);
        }

        public int getCallerId() {
            return this.callerId_;
        }

        public int getCallerType() {
            return this.callerType_;
        }

        public String getManufacturer() {
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.manufacturer_ = s;
                return s;
            }
        }

        public ByteString getManufacturerBytes() {
            Object ref = this.manufacturer_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.manufacturer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getDeviceName() {
            Object ref = this.deviceName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.deviceName_ = s;
                return s;
            }
        }

        public ByteString getDeviceNameBytes() {
            Object ref = this.deviceName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getOsTypeId() {
            return this.osTypeId_;
        }

        public String getSign() {
            Object ref = this.sign_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.sign_ = s;
                return s;
            }
        }

        public ByteString getSignBytes() {
            Object ref = this.sign_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.sign_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public List<DataPbInfo.DataInfo> getDataListList() {
            return this.dataList_;
        }

        public List<? extends DataPbInfo.DataInfoOrBuilder> getDataListOrBuilderList() {
            return this.dataList_;
        }

        public int getDataListCount() {
            return this.dataList_.size();
        }

        public DataPbInfo.DataInfo getDataList(int index) {
            return this.dataList_.get(index);
        }

        public DataPbInfo.DataInfoOrBuilder getDataListOrBuilder(int index) {
            return this.dataList_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.callerId_ != 0) {
                output.writeInt32(1, this.callerId_);
            }

            if (this.callerType_ != 0) {
                output.writeInt32(2, this.callerType_);
            }

            if (!this.getManufacturerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.manufacturer_);
            }

            if (!this.getDeviceNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.deviceName_);
            }

            if (this.osTypeId_ != 0) {
                output.writeInt32(5, this.osTypeId_);
            }

            if (!this.getSignBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.sign_);
            }

            for (int i = 0; i < this.dataList_.size(); ++i) {
                output.writeMessage(7, this.dataList_.get(i));
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.callerId_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.callerId_);
                }

                if (this.callerType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.callerType_);
                }

                if (!this.getManufacturerBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.manufacturer_);
                }

                if (!this.getDeviceNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.deviceName_);
                }

                if (this.osTypeId_ != 0) {
                    size += CodedOutputStream.computeInt32Size(5, this.osTypeId_);
                }

                if (!this.getSignBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(6, this.sign_);
                }

                for (int i = 0; i < this.dataList_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(7, this.dataList_.get(i));
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClientPbInfo.ClientInfo)) {
                return super.equals(obj);
            } else {
                ClientPbInfo.ClientInfo other = (ClientPbInfo.ClientInfo) obj;
                boolean result = this.getCallerId() == other.getCallerId();
                result = result && this.getCallerType() == other.getCallerType();
                result = result && this.getManufacturer().equals(other.getManufacturer());
                result = result && this.getDeviceName().equals(other.getDeviceName());
                result = result && this.getOsTypeId() == other.getOsTypeId();
                result = result && this.getSign().equals(other.getSign());
                result = result && this.getDataListList().equals(other.getDataListList());
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + this.getDescriptorForType().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getCallerId();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getCallerType();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getManufacturer().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getDeviceName().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getOsTypeId();
                hash = 37 * hash + 6;
                hash = 53 * hash + this.getSign().hashCode();
                if (this.getDataListCount() > 0) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + this.getDataListList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ClientPbInfo.ClientInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ClientPbInfo.ClientInfo) PARSER.parseFrom(data);
        }

        public static ClientPbInfo.ClientInfo parseFrom(ByteString data,
                                                        ExtensionRegistryLite extensionRegistry) throws
                                                                                                 InvalidProtocolBufferException {
            return (ClientPbInfo.ClientInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientPbInfo.ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ClientPbInfo.ClientInfo) PARSER.parseFrom(data);
        }

        public static ClientPbInfo.ClientInfo parseFrom(byte[] data,
                                                        ExtensionRegistryLite extensionRegistry) throws
                                                                                                 InvalidProtocolBufferException {
            return (ClientPbInfo.ClientInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientPbInfo.ClientInfo parseFrom(InputStream input) throws IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientPbInfo.ClientInfo parseFrom(InputStream input,
                                                        ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientPbInfo.ClientInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ClientPbInfo.ClientInfo parseDelimitedFrom(InputStream input,
                                                                 ExtensionRegistryLite extensionRegistry) throws
                                                                                                          IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientPbInfo.ClientInfo parseFrom(CodedInputStream input) throws IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientPbInfo.ClientInfo parseFrom(CodedInputStream input,
                                                        ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ClientPbInfo.ClientInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public ClientPbInfo.ClientInfo.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ClientPbInfo.ClientInfo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ClientPbInfo.ClientInfo.Builder newBuilder(ClientPbInfo.ClientInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public ClientPbInfo.ClientInfo.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected ClientPbInfo.ClientInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ClientPbInfo.ClientInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientPbInfo.ClientInfo> parser() {
            return PARSER;
        }

        public Parser<ClientPbInfo.ClientInfo> getParserForType() {
            return PARSER;
        }

        public ClientPbInfo.ClientInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ClientPbInfo.ClientInfo();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<ClientPbInfo.ClientInfo.Builder> implements ClientPbInfo.ClientInfoOrBuilder {
            private int                                                                                                            bitField0_;
            private int                                                                                                            callerId_;
            private int                                                                                                            callerType_;
            private Object                                                                                                         manufacturer_;
            private Object                                                                                                         deviceName_;
            private int                                                                                                            osTypeId_;
            private Object                                                                                                         sign_;
            private List<DataPbInfo.DataInfo>                                                                                      dataList_;
            private RepeatedFieldBuilderV3<DataPbInfo.DataInfo, DataPbInfo.DataInfo.Builder, DataPbInfo.DataInfoOrBuilder> dataListBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_datalink_common_ClientInfo_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_datalink_common_ClientInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ClientPbInfo.ClientInfo.class, ClientPbInfo.ClientInfo.Builder.class);
            }

            private Builder() {
                this.manufacturer_ = "";
                this.deviceName_ = "";
                this.sign_ = "";
                this.dataList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.manufacturer_ = "";
                this.deviceName_ = "";
                this.sign_ = "";
                this.dataList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ClientPbInfo.ClientInfo.alwaysUseFieldBuilders) {
                    this.getDataListFieldBuilder();
                }

            }

            public ClientPbInfo.ClientInfo.Builder clear() {
                super.clear();
                this.callerId_ = 0;
                this.callerType_ = 0;
                this.manufacturer_ = "";
                this.deviceName_ = "";
                this.osTypeId_ = 0;
                this.sign_ = "";
                if (this.dataListBuilder_ == null) {
                    this.dataList_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                } else {
                    this.dataListBuilder_.clear();
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_datalink_common_ClientInfo_descriptor;
            }

            public ClientPbInfo.ClientInfo getDefaultInstanceForType() {
                return ClientPbInfo.ClientInfo.getDefaultInstance();
            }

            public ClientPbInfo.ClientInfo build() {
                ClientPbInfo.ClientInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ClientPbInfo.ClientInfo buildPartial() {
                ClientPbInfo.ClientInfo result = new ClientPbInfo.ClientInfo(this);
                result.callerId_ = this.callerId_;
                result.callerType_ = this.callerType_;
                result.manufacturer_ = this.manufacturer_;
                result.deviceName_ = this.deviceName_;
                result.osTypeId_ = this.osTypeId_;
                result.sign_ = this.sign_;
                if (this.dataListBuilder_ == null) {
                    if ((this.bitField0_ & 64) == 64) {
                        this.dataList_ = Collections.unmodifiableList(this.dataList_);
                        this.bitField0_ &= -65;
                    }

                    result.dataList_ = this.dataList_;
                } else {
                    result.dataList_ = this.dataListBuilder_.build();
                }

                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            public ClientPbInfo.ClientInfo.Builder clone() {
                return (ClientPbInfo.ClientInfo.Builder) super.clone();
            }

            public ClientPbInfo.ClientInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (ClientPbInfo.ClientInfo.Builder) super.setField(field, value);
            }

            public ClientPbInfo.ClientInfo.Builder clearField(Descriptors.FieldDescriptor field) {
                return (ClientPbInfo.ClientInfo.Builder) super.clearField(field);
            }

            public ClientPbInfo.ClientInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (ClientPbInfo.ClientInfo.Builder) super.clearOneof(oneof);
            }

            public ClientPbInfo.ClientInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (ClientPbInfo.ClientInfo.Builder) super.setRepeatedField(field, index, value);
            }

            public ClientPbInfo.ClientInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (ClientPbInfo.ClientInfo.Builder) super.addRepeatedField(field, value);
            }

            public ClientPbInfo.ClientInfo.Builder mergeFrom(Message other) {
                return other instanceof ClientPbInfo.ClientInfo ? this.mergeFrom((ClientPbInfo.ClientInfo) other) : (ClientPbInfo.ClientInfo.Builder) super.mergeFrom(other);
            }

            public ClientPbInfo.ClientInfo.Builder mergeFrom(ClientPbInfo.ClientInfo other) {
                if (other == ClientPbInfo.ClientInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getCallerId() != 0) {
                        this.setCallerId(other.getCallerId());
                    }

                    if (other.getCallerType() != 0) {
                        this.setCallerType(other.getCallerType());
                    }

                    if (!other.getManufacturer().isEmpty()) {
                        this.manufacturer_ = other.manufacturer_;
                        this.onChanged();
                    }

                    if (!other.getDeviceName().isEmpty()) {
                        this.deviceName_ = other.deviceName_;
                        this.onChanged();
                    }

                    if (other.getOsTypeId() != 0) {
                        this.setOsTypeId(other.getOsTypeId());
                    }

                    if (!other.getSign().isEmpty()) {
                        this.sign_ = other.sign_;
                        this.onChanged();
                    }

                    if (this.dataListBuilder_ == null) {
                        if (!other.dataList_.isEmpty()) {
                            if (this.dataList_.isEmpty()) {
                                this.dataList_ = other.dataList_;
                                this.bitField0_ &= -65;
                            } else {
                                this.ensureDataListIsMutable();
                                this.dataList_.addAll(other.dataList_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.dataList_.isEmpty()) {
                        if (this.dataListBuilder_.isEmpty()) {
                            this.dataListBuilder_.dispose();
                            this.dataListBuilder_ = null;
                            this.dataList_ = other.dataList_;
                            this.bitField0_ &= -65;
                            this.dataListBuilder_ = ClientPbInfo.ClientInfo.alwaysUseFieldBuilders ? this.getDataListFieldBuilder() : null;
                        } else {
                            this.dataListBuilder_.addAllMessages(other.dataList_);
                        }
                    }

                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public ClientPbInfo.ClientInfo.Builder mergeFrom(CodedInputStream input,
                                                             ExtensionRegistryLite extensionRegistry) throws IOException {
                ClientPbInfo.ClientInfo parsedMessage = null;

                try {
                    parsedMessage = (ClientPbInfo.ClientInfo) ClientPbInfo.ClientInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientPbInfo.ClientInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getCallerId() {
                return this.callerId_;
            }

            public ClientPbInfo.ClientInfo.Builder setCallerId(int value) {
                this.callerId_ = value;
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder clearCallerId() {
                this.callerId_ = 0;
                this.onChanged();
                return this;
            }

            public int getCallerType() {
                return this.callerType_;
            }

            public ClientPbInfo.ClientInfo.Builder setCallerType(int value) {
                this.callerType_ = value;
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder clearCallerType() {
                this.callerType_ = 0;
                this.onChanged();
                return this;
            }

            public String getManufacturer() {
                Object ref = this.manufacturer_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.manufacturer_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getManufacturerBytes() {
                Object ref = this.manufacturer_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.manufacturer_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ClientPbInfo.ClientInfo.Builder setManufacturer(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.manufacturer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ClientPbInfo.ClientInfo.Builder clearManufacturer() {
                this.manufacturer_ = ClientPbInfo.ClientInfo.getDefaultInstance().getManufacturer();
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder setManufacturerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ClientPbInfo.ClientInfo.checkByteStringIsUtf8(value);
                    this.manufacturer_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getDeviceName() {
                Object ref = this.deviceName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.deviceName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDeviceNameBytes() {
                Object ref = this.deviceName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.deviceName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ClientPbInfo.ClientInfo.Builder setDeviceName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.deviceName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ClientPbInfo.ClientInfo.Builder clearDeviceName() {
                this.deviceName_ = ClientPbInfo.ClientInfo.getDefaultInstance().getDeviceName();
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder setDeviceNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ClientPbInfo.ClientInfo.checkByteStringIsUtf8(value);
                    this.deviceName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getOsTypeId() {
                return this.osTypeId_;
            }

            public ClientPbInfo.ClientInfo.Builder setOsTypeId(int value) {
                this.osTypeId_ = value;
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder clearOsTypeId() {
                this.osTypeId_ = 0;
                this.onChanged();
                return this;
            }

            public String getSign() {
                Object ref = this.sign_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.sign_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSignBytes() {
                Object ref = this.sign_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.sign_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public ClientPbInfo.ClientInfo.Builder setSign(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sign_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ClientPbInfo.ClientInfo.Builder clearSign() {
                this.sign_ = ClientPbInfo.ClientInfo.getDefaultInstance().getSign();
                this.onChanged();
                return this;
            }

            public ClientPbInfo.ClientInfo.Builder setSignBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    ClientPbInfo.ClientInfo.checkByteStringIsUtf8(value);
                    this.sign_ = value;
                    this.onChanged();
                    return this;
                }
            }

            private void ensureDataListIsMutable() {
                if ((this.bitField0_ & 64) != 64) {
                    this.dataList_ = new ArrayList<>(this.dataList_);
                    this.bitField0_ |= 64;
                }

            }

            public List<DataPbInfo.DataInfo> getDataListList() {
                return this.dataListBuilder_ == null ?
                        Collections.unmodifiableList(this.dataList_) :
                        this.dataListBuilder_.getMessageList();
            }

            public int getDataListCount() {
                return this.dataListBuilder_ == null ? this.dataList_.size() : this.dataListBuilder_.getCount();
            }

            public DataPbInfo.DataInfo getDataList(int index) {
                return this.dataListBuilder_ == null ? this.dataList_.get(index) : this.dataListBuilder_.getMessage(index);
            }

            public ClientPbInfo.ClientInfo.Builder setDataList(int index, DataPbInfo.DataInfo value) {
                if (this.dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureDataListIsMutable();
                    this.dataList_.set(index, value);
                    this.onChanged();
                } else {
                    this.dataListBuilder_.setMessage(index, value);
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder setDataList(int index,
                                                               DataPbInfo.DataInfo.Builder builderForValue) {
                if (this.dataListBuilder_ == null) {
                    this.ensureDataListIsMutable();
                    this.dataList_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.dataListBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder addDataList(DataPbInfo.DataInfo value) {
                if (this.dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureDataListIsMutable();
                    this.dataList_.add(value);
                    this.onChanged();
                } else {
                    this.dataListBuilder_.addMessage(value);
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder addDataList(int index, DataPbInfo.DataInfo value) {
                if (this.dataListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureDataListIsMutable();
                    this.dataList_.add(index, value);
                    this.onChanged();
                } else {
                    this.dataListBuilder_.addMessage(index, value);
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder addDataList(DataPbInfo.DataInfo.Builder builderForValue) {
                if (this.dataListBuilder_ == null) {
                    this.ensureDataListIsMutable();
                    this.dataList_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.dataListBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder addDataList(int index, DataPbInfo.DataInfo.Builder builderForValue) {
                if (this.dataListBuilder_ == null) {
                    this.ensureDataListIsMutable();
                    this.dataList_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.dataListBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder addAllDataList(Iterable<? extends DataPbInfo.DataInfo> values) {
                if (this.dataListBuilder_ == null) {
                    this.ensureDataListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.dataList_);
                    this.onChanged();
                } else {
                    this.dataListBuilder_.addAllMessages(values);
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder clearDataList() {
                if (this.dataListBuilder_ == null) {
                    this.dataList_ = Collections.emptyList();
                    this.bitField0_ &= -65;
                    this.onChanged();
                } else {
                    this.dataListBuilder_.clear();
                }

                return this;
            }

            public ClientPbInfo.ClientInfo.Builder removeDataList(int index) {
                if (this.dataListBuilder_ == null) {
                    this.ensureDataListIsMutable();
                    this.dataList_.remove(index);
                    this.onChanged();
                } else {
                    this.dataListBuilder_.remove(index);
                }

                return this;
            }

            public DataPbInfo.DataInfo.Builder getDataListBuilder(int index) {
                return (DataPbInfo.DataInfo.Builder) this.getDataListFieldBuilder().getBuilder(index);
            }

            public DataPbInfo.DataInfoOrBuilder getDataListOrBuilder(int index) {
                return this.dataListBuilder_ == null ?
                        this.dataList_.get(index) :
                        (DataPbInfo.DataInfoOrBuilder) this.dataListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DataPbInfo.DataInfoOrBuilder> getDataListOrBuilderList() {
                return this.dataListBuilder_ != null ?
                        this.dataListBuilder_.getMessageOrBuilderList() :
                        Collections.unmodifiableList(this.dataList_);
            }

            public DataPbInfo.DataInfo.Builder addDataListBuilder() {
                return (DataPbInfo.DataInfo.Builder) this.getDataListFieldBuilder().addBuilder(DataPbInfo.DataInfo.getDefaultInstance());
            }

            public DataPbInfo.DataInfo.Builder addDataListBuilder(int index) {
                return (DataPbInfo.DataInfo.Builder) this.getDataListFieldBuilder().addBuilder(index, DataPbInfo.DataInfo.getDefaultInstance());
            }

            public List<DataPbInfo.DataInfo.Builder> getDataListBuilderList() {
                return this.getDataListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DataPbInfo.DataInfo, DataPbInfo.DataInfo.Builder, DataPbInfo.DataInfoOrBuilder> getDataListFieldBuilder() {
                if (this.dataListBuilder_ == null) {
                    this.dataListBuilder_ = new RepeatedFieldBuilderV3<>(this.dataList_, (this.bitField0_ & 64) == 64, this.getParentForChildren(), this.isClean());
                    this.dataList_ = null;
                }

                return this.dataListBuilder_;
            }

            public final ClientPbInfo.ClientInfo.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public final ClientPbInfo.ClientInfo.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
