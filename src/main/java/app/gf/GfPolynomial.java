/*
 * Represents a polynomial whose coefficients are combined through GfField, stored from the highest
 * degree down. The constructor strips leading zeros so slot 0 holds the leading coefficient, which
 * getDegree and isZero rely on, and {0} is the only zero form. Computed results are built through
 * that constructor. divide cancels terms by calling add, so it relies on GfField.addOrSubtract
 * acting as subtraction too. add, multiply and divide reject an operand from a different field
 * with IllegalArgumentException.
 */
package app.gf;

final class GfPolynomial{
	private final GfField field;
	private final int[] coefficients;
	
	GfPolynomial(GfField field, int[] coefficients){
		if(coefficients.length==0){
			throw new IllegalArgumentException();
		}
		this.field=field;
		int coefficientsLength=coefficients.length;
		// Leading zeros are dropped so the array starts at the leading coefficient: {0,0,3,5}
		// becomes {3,5} of degree 1, and an all-zero array becomes {0}. Otherwise the caller's
		// array is kept as is, not copied.
		if(coefficientsLength>1&&coefficients[0]==0){
			int firstNonZero=1;
			while(firstNonZero<coefficientsLength&&coefficients[firstNonZero]==0){
				firstNonZero++;
			}
			if(firstNonZero==coefficientsLength){
				this.coefficients=new int[]{0};
			}else{
				this.coefficients=new int[coefficientsLength-firstNonZero];
				System.arraycopy(coefficients,firstNonZero,this.coefficients,0,this.coefficients.length);
			}
		}else{
			this.coefficients=coefficients;
		}
	}
	
	GfPolynomial add(GfPolynomial other){
		if(!field.equals(other.field)){
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if(isZero()){
			return other;
		}
		if(other.isZero()){
			return this;
		}
		int[] smallerCoefficients=coefficients;
		int[] largerCoefficients=other.coefficients;
		if(smallerCoefficients.length>largerCoefficients.length){
			int[] temp=smallerCoefficients;
			smallerCoefficients=largerCoefficients;
			largerCoefficients=temp;
		}
		int[] sumDiff=new int[largerCoefficients.length];
		int lengthDiff=largerCoefficients.length-smallerCoefficients.length;
		// Higher-degree slots that only the longer array has are copied unchanged, and the rest
		// pair up from the low end. With lengths 4 and 2, slots 0..1 are copied and slots 2..3
		// combine with the shorter array's slots 0..1.
		System.arraycopy(largerCoefficients,0,sumDiff,0,lengthDiff);
		for(int i=lengthDiff;i<largerCoefficients.length;i++){
			sumDiff[i]=GfField.addOrSubtract(smallerCoefficients[i-lengthDiff],largerCoefficients[i]);
		}
		return new GfPolynomial(field,sumDiff);
	}
	
	GfPolynomial[] divide(GfPolynomial other){
		if(!field.equals(other.field)){
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if(other.isZero()){
			throw new IllegalArgumentException("Divide by 0");
		}
		GfPolynomial quotient=field.zero();
		GfPolynomial remainder=this;
		int denominatorLeadingTerm=other.getCoefficient(other.getDegree());
		int inverseDenominatorLeadingTerm=field.inverse(denominatorLeadingTerm);
		// Each pass cancels the remainder's leading term with the divisor, scaled by
		// leading(remainder)/leading(divisor) and shifted by the degree gap, and adds that same
		// monomial to the quotient. The constructor's zero stripping then lowers the remainder's
		// degree, which is what ends the loop.
		while(remainder.getDegree()>=other.getDegree()&&!remainder.isZero()){
			int degreeDifference=remainder.getDegree()-other.getDegree();
			int scale=field.multiply(remainder.getCoefficient(remainder.getDegree()),inverseDenominatorLeadingTerm);
			GfPolynomial term=other.multiplyByMonomial(degreeDifference,scale);
			GfPolynomial iterationQuotient=field.buildMonomial(degreeDifference,scale);
			quotient=quotient.add(iterationQuotient);
			remainder=remainder.add(term);
		}
		return new GfPolynomial[]{quotient,remainder};
	}
	
	int getCoefficient(int degree){
		return coefficients[coefficients.length-1-degree];
	}
	
	int[] getCoefficients(){
		return coefficients;
	}
	
	int getDegree(){
		return coefficients.length-1;
	}
	
	boolean isZero(){
		return coefficients[0]==0;
	}
	
	GfPolynomial multiply(GfPolynomial other){
		if(!field.equals(other.field)){
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if(isZero()||other.isZero()){
			return field.zero();
		}
		int[] aCoefficients=coefficients;
		int aLength=aCoefficients.length;
		int[] bCoefficients=other.coefficients;
		int bLength=bCoefficients.length;
		// The result has one slot more than the sum of the degrees, so degree 1 times degree 2
		// gives 4 slots. Slot i+j accumulates every product a[i]*b[j].
		int[] product=new int[aLength+bLength-1];
		for(int i=0;i<aLength;i++){
			int aCoeff=aCoefficients[i];
			for(int j=0;j<bLength;j++){
				product[i+j]=GfField.addOrSubtract(product[i+j],field.multiply(aCoeff,bCoefficients[j]));
			}
		}
		return new GfPolynomial(field,product);
	}
	
	GfPolynomial multiplyByMonomial(int degree, int coefficient){
		if(degree<0){
			throw new IllegalArgumentException();
		}
		if(coefficient==0){
			return field.zero();
		}
		int size=coefficients.length;
		// The extra slots stay zero at the low end, which multiplies by x^degree: {3,5} with
		// degree 2 becomes {3c,5c,0,0}.
		int[] product=new int[size+degree];
		for(int i=0;i<size;i++){
			product[i]=field.multiply(coefficients[i],coefficient);
		}
		return new GfPolynomial(field,product);
	}
	
	@Override
	public String toString(){
		StringBuilder result=new StringBuilder(getDegree()*8);
		for(int degree=getDegree();degree>=0;degree--){
			int coefficient=getCoefficient(degree);
			if(coefficient==0){
				continue;
			}
			if(coefficient<0){
				result.append(" - ");
				coefficient=-coefficient;
			}else if(result.length()>0){
				result.append(" + ");
			}
			// A coefficient is printed as a power of a through field.log. A coefficient of 1 on a
			// non-constant term is omitted, so 1 at degree 2 prints just x^2.
			if(degree==0||coefficient!=1){
				int alphaPower=field.log(coefficient);
				if(alphaPower==0){
					result.append('1');
				}else if(alphaPower==1){
					result.append('a');
				}else{
					result.append("a^");
					result.append(alphaPower);
				}
			}
			if(degree!=0){
				if(degree==1){
					result.append('x');
				}else{
					result.append("x^");
					result.append(degree);
				}
			}
		}
		return result.toString();
	}
}
