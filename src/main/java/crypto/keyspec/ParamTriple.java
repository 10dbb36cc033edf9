/*
 * Holds three BigIntegers with value equality over all of them. hashCode XORs their hashes, so
 * equal triples hash alike, and (1,2,3) and (3,2,1) share a hash yet are unequal. A null component
 * throws in equals or hashCode.
 */
package crypto.keyspec;

import java.math.BigInteger;

public class ParamTriple {
    private BigInteger first;
    private BigInteger second;
    private BigInteger third;

    public ParamTriple(BigInteger first, BigInteger second, BigInteger third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParamTriple)) {
            return false;
        }

        ParamTriple other = (ParamTriple)o;

        return third.equals(other.third)
                && first.equals(other.first)
                && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return third.hashCode() ^ first.hashCode() ^ second.hashCode();
    }
}
