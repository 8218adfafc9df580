#!/usr/bin/env python3
"""Run from the project root: tries the given files (default: every file in the pom's compile.excludes) with
build/shrink.py again and again until no more come back; a file that fails only because another failed at the
same time comes back in a later round."""
import os, re, subprocess, sys
PAT = re.compile(r'<compile.excludes>(.*?)</compile.excludes>', re.S)
def ex():
    return set(PAT.search(open('pom.xml').read()).group(1).split())
cands = set(sys.argv[1:]) or ex()
shrink = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'shrink.py')
for rnd in range(6):
    cands &= ex()
    if not cands:
        break
    subprocess.run([sys.executable, shrink, '--try'] + sorted(cands) + ['--no-regrow'], capture_output=True, text=True)
    back = cands - ex()
    print('round', rnd, 'tried', len(cands), 'came back', len(back), flush=True)
    if not back:
        break
print('excluded now:', len(ex()))
