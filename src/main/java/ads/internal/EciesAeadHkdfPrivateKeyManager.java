/*
 * Manages private keys for ECIES hybrid decryption and builds key formats for them. createKey
 * nests protobuf-style messages from the inside out. It builds KEM parameters holding the salt, a
 * copy of the DEM key template, DEM parameters, and ECIES parameters with the point format.
 * Finally it wraps the key data in a KeyFormatEntry. The instance methods supply the key type,
 * version, parser, key factory and validation that a key manager base class works with.
 */
package ads.internal;

import java.security.GeneralSecurityException;

public final class EciesAeadHkdfPrivateKeyManager extends PrivateKeyManagerBase {
   public static final byte[] EMPTY_BYTES = new byte[0];

   // Builds the key format from the DEM key template, the KEM salt and the point format.
   public static KeyFormatEntry createKey(int curveType, int hashType, int pointFormat, KeyTemplateHolder demTemplate, byte[] salt, int outputPrefixType) {
      ProtoBuilder keyFormatBuilder = EciesKeyData.newBuilder();
      ProtoBuilder kemBuilder = EciesKemParams.newBuilder();
      // Before each setter, a builder that has already built is passed through copyOnWrite and its
      // flag is cleared, so the setter writes into the instance copyOnWrite prepared. The same
      // guard repeats before every setter below.
      if (kemBuilder.isBuilt) {
         kemBuilder.copyOnWrite();
         kemBuilder.isBuilt = false;
      }
      EciesKemParams.setDefaultCurve((EciesKemParams)kemBuilder.instance);
      if (kemBuilder.isBuilt) {
         kemBuilder.copyOnWrite();
         kemBuilder.isBuilt = false;
      }
      EciesKemParams.setDefaultHash((EciesKemParams)kemBuilder.instance);
      // The whole salt array is copied. A null salt throws NullPointerException at salt.length,
      // and an empty array gives an empty salt.
      ByteString saltBytes = ByteString.copyFrom(salt, 0, salt.length);
      if (kemBuilder.isBuilt) {
         kemBuilder.copyOnWrite();
         kemBuilder.isBuilt = false;
      }
      EciesKemParams.setSalt((EciesKemParams)kemBuilder.instance, saltBytes);
      EciesKemParams kemParams = (EciesKemParams)kemBuilder.build();
      ProtoBuilder templateBuilder = KeyTemplateProto.newBuilder();
      String typeUrl = demTemplate.template.getTypeUrl();
      if (templateBuilder.isBuilt) {
         templateBuilder.copyOnWrite();
         templateBuilder.isBuilt = false;
      }
      KeyTemplateProto.setTypeUrl((KeyTemplateProto)templateBuilder.instance, typeUrl);
      // The template value is copied through a byte array into a new ByteString.
      ByteString templateValue = ByteString.copyOf(demTemplate.template.getValue().toByteArray());
      if (templateBuilder.isBuilt) {
         templateBuilder.copyOnWrite();
         templateBuilder.isBuilt = false;
      }
      KeyTemplateProto.setValue((KeyTemplateProto)templateBuilder.instance, templateValue);
      int prefixType = demTemplate.template.getOutputPrefixType();
      short prefixIndex;
      // Only output prefix types 3 to 6 are accepted, and any other type throws. Type 4, for
      // example, gives prefixIndex 2 here and then prefixValue 4 in the next switch, so each
      // accepted type keeps its number.
      switch(prefixType - 2) {
         case 1:
            prefixIndex = 1;
            break;
         case 2:
            prefixIndex = 2;
            break;
         case 3:
            prefixIndex = 3;
            break;
         case 4:
            prefixIndex = 4;
            break;
         default:
            throw new IllegalArgumentException("Unknown output prefix type");
      }

      int prefixValue;
      switch(prefixIndex - 1) {
         case 0:
            prefixValue = 3;
            break;
         case 1:
            prefixValue = 4;
            break;
         case 2:
            prefixValue = 5;
            break;
         default:
            prefixValue = 6;
      }

      if (templateBuilder.isBuilt) {
         templateBuilder.copyOnWrite();
         templateBuilder.isBuilt = false;
      }
      KeyTemplateProto.setOutputPrefixType((KeyTemplateProto)templateBuilder.instance, prefixValue);
      KeyTemplateProto demKeyTemplate = (KeyTemplateProto)templateBuilder.build();
      ProtoBuilder demBuilder = EciesDemParams.newBuilder();
      if (demBuilder.isBuilt) {
         demBuilder.copyOnWrite();
         demBuilder.isBuilt = false;
      }
      EciesDemParams.setDemTemplate((EciesDemParams)demBuilder.instance, demKeyTemplate);
      EciesDemParams demParams = (EciesDemParams)demBuilder.build();
      ProtoBuilder paramsBuilder = EciesParams.newBuilder();
      if (paramsBuilder.isBuilt) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.isBuilt = false;
      }
      EciesParams.setKemParams((EciesParams)paramsBuilder.instance, kemParams);
      if (paramsBuilder.isBuilt) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.isBuilt = false;
      }
      EciesParams.setDemParams((EciesParams)paramsBuilder.instance, demParams);
      if (paramsBuilder.isBuilt) {
         paramsBuilder.copyOnWrite();
         paramsBuilder.isBuilt = false;
      }
      EciesParams.setPointFormat((EciesParams)paramsBuilder.instance, pointFormat);
      EciesParams params = (EciesParams)paramsBuilder.build();
      if (keyFormatBuilder.isBuilt) {
         keyFormatBuilder.copyOnWrite();
         keyFormatBuilder.isBuilt = false;
      }
      EciesKeyData.setParams((EciesKeyData)keyFormatBuilder.instance, params);
      EciesKeyData keyData = (EciesKeyData)keyFormatBuilder.build();
      // The outputPrefixType argument goes on the returned entry. It is separate from the DEM
      // template's prefix type handled above.
      KeyFormatEntry keyFormat = new KeyFormatEntry(keyData, outputPrefixType);
      return keyFormat;
   }

   public EciesAeadHkdfPrivateKeyManager() {
      // Registers the private and public key message classes and a factory that produces
      // HybridDecrypter primitives.
      super(EciesPrivateKeyProto.class, EciesPublicKeyProto.class, new EciesDecryptFactory(HybridDecrypter.class));
   }

   @Override
   public final KeyFactoryBase getKeyFormat() {
      // Key generation uses EciesPrivateKeyFactory with EciesKeyData as its format message, the
      // same message createKey builds.
      return new EciesPrivateKeyFactory(this, EciesKeyData.class);
   }

   @Override
   public final ProtoMessage parseKey(ByteString keyBytes) {
      // Parsing uses the empty extension registry, so no extensions are recognized.
      return EciesPrivateKeyProto.parseFrom(keyBytes, ExtensionRegistry.getEmptyRegistry());
   }

   @Override
   public final String getKeyType() {
      return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
   }

   @Override
   public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
      EciesPrivateKeyProto privateKey = (EciesPrivateKeyProto)message;
      if (privateKey.getKeyValue().isEmpty()) {
         throw new GeneralSecurityException("invalid ECIES private key");
      } else {
         int version = privateKey.getVersion();
         KeyValidators.validateVersion(version, 0);
         EciesParamsValidator.validate(privateKey.getPublicKey().getParams());

      }
   }

   @Override
   public final int getVersion() {
      return 4;
   }
}
