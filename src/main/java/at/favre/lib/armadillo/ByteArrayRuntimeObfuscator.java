package at.favre.lib.armadillo;

import at.favre.lib.bytes.Bytes;

import java.security.SecureRandom;
import java.util.Objects;

/**
 * Use this to obfuscate a byte array in the context of an application on runtime.
 * <p>
 * The information will not be stored anywhere, but only kept on runtime in the current running process.
 */
public interface ByteArrayRuntimeObfuscator {

    /**
     * Get the bytes that has been put into the constructor. The actual data is only available when calling this method.
     * It is expensive to call this method and depending on the size and the call-frequency, try to cache
     * the result externally (e.g. in a local variable)
     *
     * @return the original data byte array that has been put into the constructor call
     */
    byte[] getBytes();

    /**
     * Removes all content from memory
     */
    void wipe();

    /**
     * Rudimentary implementation that splits the data into random xor shares and wipes them in {@link #finalize()}.
     */
    final class Default implements ByteArrayRuntimeObfuscator {
        private final SecureRandom secureRandom;
        private final byte[][] data;

        Default(byte[] data, SecureRandom secureRandom) {
            Objects.requireNonNull(data);
            Objects.requireNonNull(secureRandom);

            this.secureRandom = secureRandom;
            // The share count is the remainder modulo 9 plus two, so between 2 and 10 shares. For
            // example, a remainder of 4 gives 6 shares.
            this.data = new byte[(int) (Math.abs(Bytes.random(8).toLong()) % 9) + 1 + 1][];
            createAndEncrypt(secureRandom, Bytes.from(data), data.length);
        }

        private void createAndEncrypt(SecureRandom secureRandom, Bytes data, int maxLength) {
            Bytes mutableData = data.mutable();

            // Every share except the last is random bytes of the data's length. Each one is xored
            // into the working copy, so the last share is the data xored with all the others.
            for (int i = 0; i < this.data.length - 1; i++) {
                byte[] randomBytes = Bytes.random(maxLength, secureRandom).array();

                this.data[i] = randomBytes;

                mutableData.xor(randomBytes);
            }

            this.data[this.data.length - 1] = mutableData.array();
        }

        @Override
        public byte[] getBytes() {
            Bytes finalBytes = Bytes.empty();

            // Xoring all shares together rebuilds the data. The order does not matter for xor; the
            // loop starts from the last share.
            for (int i = data.length - 1; i > -1; i--) {
                if (finalBytes.isEmpty()) {
                    finalBytes = Bytes.from(data[i]).mutable();
                } else {
                    finalBytes.xor(data[i]);
                }
            }

            // Every read splits the data again with fresh random shares, so the stored shares
            // change on every call.
            createAndEncrypt(secureRandom, Bytes.from(finalBytes), finalBytes.length());

            return finalBytes.array();
        }

        @Override
        public void wipe() {
            for (byte[] data : this.data) {
                Bytes.wrap(data).mutable().secureWipe();
            }
        }

        @Override
        protected void finalize() throws Throwable {
            wipe();
            super.finalize();
        }
    }
}
