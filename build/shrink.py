#!/usr/bin/env python3
"""Keeps the pom's compile.excludes in step with what compiles. Run from the project root. Compiles (mvn -o compile); every source file with a compile error is added to
the pom's compile.excludes; repeats until the build succeeds. Prints what it added.
   python3 build/shrink.py            # loop
   python3 build/shrink.py --try a.kt b.java   # remove these from excludes first, then loop; prints which came back
Log of the last compile: target/last_compile.log; the errors of the files it (re-)excluded: target/errors_of_excluded.log"""
import re, subprocess, sys, os
def get_ex():
    s = open('pom.xml').read()
    return set(re.search(r'<compile.excludes>(.*?)</compile.excludes>', s, re.S).group(1).split())
def set_ex(ex):
    s = open('pom.xml').read()
    body = "\n" + "".join("      %s\n" % e for e in sorted(ex)) + "    "
    s = re.sub(r'<compile.excludes>.*?</compile.excludes>', lambda m: '<compile.excludes>' + body + '</compile.excludes>', s, flags=re.S)
    open('pom.xml', 'w').write(s)
args = sys.argv[1:]
tried = set()
if args and args[0] == '--try':
    tried = set(a[len('src/main/java/'):] if a.startswith('src/main/java/') else a for a in args[1:] if a != '--no-regrow')
    set_ex(get_ex() - tried)
root = os.getcwd()
added = set()
errlog = []
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dkotlin.compiler.daemon=true'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    os.makedirs('target', exist_ok=True)
    open('target/last_compile.log', 'w').write(out)
    if 'BUILD SUCCESS' in out:
        break
    bad = set(m.group(1) for m in re.finditer(r'^\[ERROR\] (?:file://)?' + re.escape(root) + r'/target/src-main/(\S+?\.(?:kt|java))[:\[]', out, re.M))
    ex = get_ex()
    new = bad - ex
    if not new:
        print("BUILD FAILED for another reason; see target/last_compile.log"); print(out[-4000:]); sys.exit(1)
    for line in out.splitlines():
        if line.startswith('[ERROR]') and '/target/src-main/' in line and any(('/target/src-main/' + t) in line for t in tried | new):
            errlog.append(line)
    added |= new
    set_ex(ex | new)
if added and os.environ.get('SHRINK_REGROW', '1') != '0' and '--no-regrow' not in sys.argv:
    # files excluded only because of a cascade come back on a second try
    newly = sorted(added - tried)
    if newly:
        r = subprocess.run([sys.executable, __file__, '--try', '--no-regrow'] + newly, capture_output=True, text=True)
        print(r.stdout.strip().splitlines()[-1] if r.stdout.strip() else '')
        back = [a for a in newly if a not in get_ex()]
        if back:
            print("  came back on a second try:", len(back))
        added -= set(back)
open('target/errors_of_excluded.log', 'w').write("\n".join(errlog) + "\n")
print("compiled; excluded now:", len(get_ex()))
if tried:
    print("brought in:", len(tried - added), "of", len(tried))
for a in sorted(added):
    print("  re-excluded:" if a in tried else "  newly excluded:", a)
